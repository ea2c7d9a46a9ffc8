// Stand-in for the Bukkit scheduler: one thread plays the server's main thread, a small pool runs
// the asynchronous tasks and timers; one tick is 50 ms.
package org.bukkit.scheduler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static final long TICK_MILLIS = 50;

    private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor(daemon());
    private final ScheduledExecutorService asyncPool = Executors.newScheduledThreadPool(4, daemon());
    private final Map<Plugin, List<Future<?>>> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger nextTaskId = new AtomicInteger(1);

    private static ThreadFactory daemon() {
        return task -> {
            Thread thread = new Thread(task, "scheduler");
            thread.setDaemon(true);
            return thread;
        };
    }

    /** Runs the task on the main thread, on the next tick. */
    public void runTask(Plugin plugin, Runnable task) {
        // Returns nothing, where Bukkit's runTask and runTaskAsynchronously return a BukkitTask.
        keep(plugin, mainThread.schedule(task, TICK_MILLIS, TimeUnit.MILLISECONDS));
    }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        keep(plugin, asyncPool.submit(task));
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return new BukkitTask(nextTaskId.getAndIncrement(), keep(plugin, asyncPool.scheduleAtFixedRate(task,
                delay * TICK_MILLIS, period * TICK_MILLIS, TimeUnit.MILLISECONDS)));
    }

    public void cancelTasks(Plugin plugin) {
        List<Future<?>> pluginTasks = tasks.remove(plugin);
        if (pluginTasks != null) {
            pluginTasks.forEach(task -> task.cancel(false));
        }
    }

    /**
     * No check that the plug-in is enabled: Bukkit refuses tasks from a disabled plug-in.
     */
    private Future<?> keep(Plugin plugin, Future<?> task) {
        tasks.computeIfAbsent(plugin, p -> new CopyOnWriteArrayList<>()).add(task);
        return task;
    }
}
