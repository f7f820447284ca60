/*
 * On the queue's worker thread, adds one runnable to the queue's pending list and asks the queue
 * to process its pending tasks.
 */
package unnamed;

import java.util.ArrayList;

public final class RunnableTask implements Runnable {
    public final PendingTaskQueue queue;
    public final Runnable task;

    public RunnableTask(PendingTaskQueue queue, Runnable runnable) {
        this.queue = queue;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // Both checks run before the pending list is touched.
        queue.checkOnWorkerThread();
        queue.checkInitialized();
        // The list is created on first use, so it may be null until a task arrives.
        if (queue.pendingTasks == null) {
            queue.pendingTasks = new ArrayList<>();
        }
        queue.pendingTasks.add(task);
        queue.processPendingTasks();
    }
}
