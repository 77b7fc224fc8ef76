// Stand-in for Minecraft 1.20.1: a task queued on the server with the tick it was queued at (the stand-in runs each at the next tick).
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    /**
     * The tick is dropped here; Minecraft keeps it for getTick().
     */
    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
