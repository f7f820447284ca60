// Stands in for the analytics SDK's binder receiver of a Bundle.
package unnamed;

import android.os.Bundle;

public interface BundleReceiver {
    void send(Bundle bundle);
}
