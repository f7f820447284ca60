/*
 * Calls connect and disconnect on a GoogleApiClient by looking up the no-argument methods on its
 * runtime class and invoking them reflectively.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Method;

public class ReflectiveClient  {
    public final Class clientClass;
    public final GoogleApiClient client;

    public ReflectiveClient(GoogleApiClient client){
        this.client = client;
        clientClass = client.getClass();
    }
    public void connect()  {
        try {
            Method connectMethod = clientClass.getMethod("connect");
            connectMethod.invoke(client);
        } catch(Throwable t){
            t.printStackTrace();
        }
    }
    public void disconnect()  {
        try {
            Method disconnectMethod = clientClass.getMethod("disconnect");
            disconnectMethod.invoke(client);
        } catch(Throwable t){
            t.printStackTrace();
        }
    }


}
