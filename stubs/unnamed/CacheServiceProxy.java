// Stands in for the ad SDK's proxy that talks to a cache service in another process.
package unnamed;

import android.os.IBinder;

public final class CacheServiceProxy implements ICacheService {
    public final IBinder remote;

    public CacheServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
