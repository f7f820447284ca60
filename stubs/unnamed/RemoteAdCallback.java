// Stands in for the ad SDK's callback across the binder that hears about a failed load.
package unnamed;

import android.os.RemoteException;

public interface RemoteAdCallback {
    void onAdFailedToLoad(String error) throws RemoteException;
}
