// Stands in for the analytics SDK's scheduler of work on its own thread: tasks go to an Executor.
package unnamed;

import java.util.concurrent.Executor;

public final class Scheduler {
    public final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }

    public void schedule(Runnable task) {
        executor.execute(task);
    }
}
