// Stands in for the analytics SDK's measurement service client, the one the copies run their work on.
package unnamed;

public class MeasurementService extends PendingTaskQueue {
    public final MeasurementLog log = new MeasurementLog();
    public final ServiceUtils utils = new ServiceUtils();

    public MeasurementLog getLog() {
        return log;
    }

    public MeasurementLog getLogger() {
        return log;
    }

    public ServiceUtils getUtils() {
        return utils;
    }

    public void recordActivity() {
        // Nothing idles out in the stand-in, so there is no timer to restart.
    }

    public void runOnServiceConnection(Runnable task) {
        new RunnableTask(this, task).run();
    }
}
