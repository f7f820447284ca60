// Stands in for the analytics SDK's bound measurement service, as seen across the binder.
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public interface PropertyStore {
    List<Bundle> getConditionalProperties(String origin, String name, PropertyFilter filter) throws RemoteException;

    List<Bundle> getConditionalProperties(String appId, String origin, String name) throws RemoteException;
}
