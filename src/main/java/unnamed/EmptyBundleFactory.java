/*
 * Returns an already-completed result holding a new, empty Bundle on every call and ignores the
 * context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class EmptyBundleFactory implements BundleSource {


    @Override
    public final FutureResult<Bundle> getBundle(Context context) {
        return FutureResult.completed(new Bundle());
    }
}
