package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
    public final BundleReceiver packet;
    public final EventParcel listener;
    public final String origin;
    public final AppMeasurementDynamiteService service;

    public ServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService,
                BundleReceiver receiver, EventParcel event, String str) {
        this.service = appMeasurementDynamiteService;
        this.packet = receiver;
        this.listener = event;
        this.origin = str;
    }

    @Override
    public final void run() {
        MeasurementService measurementService = this.service.measurement.getMeasurementService();
        BundleReceiver receiver = this.packet;
        EventParcel event = this.listener;
        String origin = this.origin;
        measurementService.checkOnWorkerThread();
        measurementService.checkInitialized();
        if (measurementService.getUtils().getServiceAvailabilityStatus() != 0) {
            measurementService.getLogger().warning.log("Not bundling data. Service unavailable or out of date");
            measurementService.getUtils().sendBytes(receiver, new byte[0]);
            return;
        }
        measurementService.runOnServiceConnection(new BundleEventTask(measurementService, event, origin, receiver));
    }
}
