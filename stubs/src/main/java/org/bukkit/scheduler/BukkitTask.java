// Stand-in for a task that the Bukkit scheduler runs: its id, and a way to stop it.
package org.bukkit.scheduler;

import java.util.concurrent.Future;

public class BukkitTask {
    private final int taskId;
    private final Future<?> future;

    BukkitTask(int taskId, Future<?> future) {
        this.taskId = taskId;
        this.future = future;
    }

    public int getTaskId() {
        return taskId;
    }

    public void cancel() {
        future.cancel(false);
    }
}
