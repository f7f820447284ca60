// Stands in for the analytics SDK's client of its measurement service: work waits in pendingTasks
// until the service is connected.
package unnamed;

import java.util.List;

public class PendingTaskQueue {
    public PropertyStore service;
    public List<Runnable> pendingTasks;

    public void checkOnWorkerThread() {
        // The stand-in has no worker thread of its own: the caller's thread is its worker.
    }

    public void checkInitialized() {
        // The stand-in is ready once it is constructed.
    }

    public void processPendingTasks() {
        if (service == null || pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
