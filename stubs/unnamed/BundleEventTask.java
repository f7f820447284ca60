// Stands in for the analytics SDK's task that bundles an event and sends the bytes to the receiver.
package unnamed;

public final class BundleEventTask implements Runnable {
    public final MeasurementService service;
    public final EventParcel event;
    public final String origin;
    public final BundleReceiver receiver;

    public BundleEventTask(MeasurementService service, EventParcel event, String origin, BundleReceiver receiver) {
        this.service = service;
        this.event = event;
        this.origin = origin;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        service.getUtils().sendBytes(receiver, event.data);
    }
}
