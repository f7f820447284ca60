package unnamed;

import java.util.ArrayList;

public final class RunnableTask implements Runnable {
    public final PendingTaskQueue owner;
    public final Runnable task;

    public RunnableTask(PendingTaskQueue queue, Runnable runnable) {
        this.owner = queue;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.owner.checkOnWorkerThread();
        PendingTaskQueue queue = this.owner;
        Runnable task = this.task;
        queue.checkInitialized();
        if (queue.pendingTasks == null) {
            queue.pendingTasks = new ArrayList<>();
        }
        queue.pendingTasks.add(task);
        this.owner.processPendingTasks();
    }
}
