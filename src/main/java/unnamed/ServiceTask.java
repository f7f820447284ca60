/*
 * Runs on the measurement worker to bundle an event for a receiver. When the service utilities
 * report a nonzero availability status, it logs a warning and sends the receiver an empty byte
 * array. Otherwise it hands a BundleEventTask to runOnServiceConnection.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
    public final BundleReceiver receiver;
    public final EventParcel event;
    public final String origin;
    public final AppMeasurementDynamiteService service;

    public ServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService,
                BundleReceiver receiver, EventParcel event, String origin) {
        this.service = appMeasurementDynamiteService;
        this.receiver = receiver;
        this.event = event;
        this.origin = origin;
    }

    @Override
    public final void run() {
        MeasurementService measurementService = this.service.measurement.getMeasurementService();
        // Both checks run before any work is done.
        measurementService.checkOnWorkerThread();
        measurementService.checkInitialized();
        if (measurementService.getUtils().getServiceAvailabilityStatus() != 0) {
            measurementService.getLogger().warning.log("Not bundling data. Service unavailable or out of date");
            // The receiver still gets a reply, an empty array, when no bundle can be built.
            measurementService.getUtils().sendBytes(receiver, new byte[0]);
            return;
        }
        // The task carries the event, origin and receiver.
        measurementService.runOnServiceConnection(new BundleEventTask(measurementService, event, origin, receiver));
    }
}
