// Stands in for the ad SDK's binder interface of its cache service.
package unnamed;

import android.os.IInterface;

public interface ICacheService extends IInterface {
}
