/*
 * Binder client for a cache service. The base class connects using the start action and descriptor
 * given here, then passes the returned binder to createServiceInterface, which turns it into an
 * ICacheService. getService returns that interface, cast.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CacheServiceClient extends ServiceClientBase {
    public CacheServiceClient(Context context, Looper looper, ClientCallbacks.ConnectedListener connectedListener, ClientCallbacks.FailedListener failedListener) {
        // The context is wrapped before it reaches the base class; the constant is passed through
        // unchanged.
        super(ContextHelper.wrap(context), looper, 123, connectedListener, failedListener);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // When the binder belongs to this process, queryLocalInterface returns the real object and
        // no proxy is needed; otherwise calls go through CacheServiceProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.cache.ICacheService");
        if (queryLocalInterface instanceof ICacheService) {
            return (ICacheService) queryLocalInterface;
        }
        return new CacheServiceProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor used in createServiceInterface and the one the service side
        // registers.
        return "com.google.android.gms.ads.internal.cache.ICacheService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.ads.service.CACHE";
    }

    public final ICacheService getService() {
        return (ICacheService) super.getServiceInterface();
    }
}
