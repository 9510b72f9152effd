package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's scheduler: its clock moves only when the host lets ticks pass. */
public class BukkitScheduler {

    private final List<BukkitTask> tareas = new ArrayList<>();
    private long tick;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        programar(task, delay, -1);
        // Gives the list size, not a unique task id as Bukkit does.
        return tareas.size();
    }

    /** A delay below one tick runs on the next tick; a period below 0 runs once. */
    BukkitTask programar(Runnable runnable, long delay, long periodo) {
        BukkitTask tarea = new BukkitTask(runnable, tick + Math.max(1, delay), periodo);
        tareas.add(tarea);
        return tarea;
    }

    public void avanzar(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick++;
            for (BukkitTask tarea : new ArrayList<>(tareas)) {
                if (!tarea.isCancelled() && tarea.siguiente <= tick) {
                    if (tarea.periodo < 0) {
                        tarea.cancel();
                    } else {
                        tarea.siguiente = tick + Math.max(1, tarea.periodo);
                    }
                    tarea.runnable.run();
                }
            }
            tareas.removeIf(BukkitTask::isCancelled);
        }
    }
}
