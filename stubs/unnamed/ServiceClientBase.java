// Stands in for the play services base client of a bound service. No service is bound here, so
// there is never a service interface.
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class ServiceClientBase {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientCallbacks.ConnectedListener connectedListener;
    public final ClientCallbacks.FailedListener failedListener;

    public ServiceClientBase(Context context, Looper looper, int serviceId,
                             ClientCallbacks.ConnectedListener connectedListener,
                             ClientCallbacks.FailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    public abstract IInterface createServiceInterface(IBinder iBinder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public IInterface getServiceInterface() {
        return null;
    }
}
