/*
 * Passes a load-failure message to a remote ad callback and logs any RemoteException instead of
 * throwing it; the adapter argument is not kept.
 */
package unnamed;

import android.os.RemoteException;

public final class StringCallback implements MediationCallback<Object, Object> {
    public final RemoteAdCallback delegate;

    public StringCallback(RemoteAdCallback callback, RemoteAdapter adapter) {
        this.delegate = callback;
    }

    @Override
    public final void onFailure(String str) {
        try {
            this.delegate.onAdFailedToLoad(str);
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }
}
