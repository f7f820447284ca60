/*
 * Fetches conditional properties from the service held by the MeasurementService and publishes
 * them in the shared AtomicReference, waking a thread that waits on that reference. Without a
 * connection, or on a remote failure, it logs and stores an empty list instead.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesFetcher implements Runnable {
    public final String appId;
    public final String origin;
    public final String name;
    public final PropertyFilter filter;
    public final AtomicReference resultRef;
    public final MeasurementService client;

    public ConditionalPropertiesFetcher(MeasurementService client, AtomicReference resultRef, String appId, String origin, String name, PropertyFilter filter) {
        this.client = client;
        this.resultRef = resultRef;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.filter = filter;
    }


    @Override
    public final void run() {
        // notify requires holding the reference's monitor, and the finally block notifies on every
        // path, including the early return.
        synchronized (this.resultRef) {
            PropertyStore client;
            try {
                client = this.client.service;
                if (client == null) {
                    this.client.getLog().error.log("(legacy) Failed to get conditional properties; not connected to service", LogHelper.wrap(this.appId), this.origin, this.name);
                    this.resultRef.set(Collections.emptyList());
                    return;
                }

                // An empty appId selects the call that takes the filter; otherwise the filter is
                // not passed.
                if (TextUtils.isEmpty(this.appId)) {
                    this.resultRef.set(client.getConditionalProperties(this.origin, this.name, this.filter));
                } else {
                    this.resultRef.set(client.getConditionalProperties(this.appId, this.origin, this.name));
                }
                // Activity is recorded only after a successful call.
                this.client.recordActivity();
            } catch (RemoteException e) {
                this.client.getLog().error.log("(legacy) Failed to get conditional properties; remote exception", LogHelper.wrap(this.appId), this.origin, e);
                this.resultRef.set(Collections.emptyList());
            } finally {
                this.resultRef.notify();
            }
        }
    }
}
