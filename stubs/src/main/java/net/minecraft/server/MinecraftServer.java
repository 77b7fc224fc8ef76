// Stand-in for Minecraft 1.20.1: the integrated server: one overworld, recipes, commands and a task queue run at each tick start.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList(this);
    private final Thread serverThread = Thread.currentThread(); // the thread that starts and ticks the server
    private final ServerLevel overworld;
    private RecipeManager recipeManager = new RecipeManager();
    private int tickCount;

    public MinecraftServer() {
        overworld = new ServerLevel(this);
    }

    public RecipeManager m_129894_() { return recipeManager; }
    public void setRecipeManager(RecipeManager recipeManager) { this.recipeManager = recipeManager; }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(overworld, null, 4); }
    public int m_129921_() { return tickCount; }

    /** Runs the task at once on the server thread; from another thread, queues it for the start of the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) task.run();
        else tasks.add(task);
    }

    /** Queues the task for the start of the next tick, from any thread. */
    public void m_6937_(TickTask task) { tasks.add(task); }

    /** A data-pack reload (/reload): a new RecipeManager from the data, then the sync to all players. */
    public void reloadResources() {
        // The new RecipeManager is empty here. Minecraft's reload fills it from the data packs and
        // finishes asynchronously.
        recipeManager = new RecipeManager();
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, null));
    }

    /** Runs the tasks queued before this tick, then ticks the overworld. */
    public void tickServer() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        tickCount++;
        overworld.tick();
    }
}
