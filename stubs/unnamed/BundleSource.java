// Stands in for the ad SDK's source of an extras Bundle, read asynchronously.
package unnamed;

import android.content.Context;
import android.os.Bundle;

public interface BundleSource {
    FutureResult<Bundle> getBundle(Context context);
}
