package org.bukkit.scheduler;

/** Stand-in for Bukkit's BukkitTask: a task that the stand-in scheduler runs at its tick. */
public class BukkitTask {

    final Runnable runnable;
    long siguiente;
    final long periodo;
    private boolean cancelled;

    BukkitTask(Runnable runnable, long siguiente, long periodo) {
        this.runnable = runnable;
        this.siguiente = siguiente;
        this.periodo = periodo;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
