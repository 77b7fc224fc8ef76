// Stand-in for Minecraft 1.20.1: the integrated server: one overworld, recipes, commands and a task queue run at each tick start.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands = new Commands();
    private final ServerLevel overworld;
    private RecipeManager recipeManager = new RecipeManager();

    public MinecraftServer() {
        overworld = new ServerLevel(this);
    }

    public RecipeManager m_129894_() { return recipeManager; }
    public void setRecipeManager(RecipeManager recipeManager) { this.recipeManager = recipeManager; }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(overworld, null, 4); }

    /** Queues the task for the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the tasks queued before this tick, then ticks the overworld. */
    public void tickServer() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        overworld.tick();
    }
}
