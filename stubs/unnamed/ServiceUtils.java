// Stands in for the analytics SDK's utilities: service availability and sending bytes back to a receiver.
package unnamed;

import android.os.Bundle;

public class ServiceUtils {
    // 0 means available.
    public int serviceAvailabilityStatus;

    public int getServiceAvailabilityStatus() {
        return serviceAvailabilityStatus;
    }

    public void sendBytes(BundleReceiver receiver, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("bytes", bytes);
        receiver.send(bundle);
    }
}
