// Stands in for the play services helper that gives a client the context to bind with.
package unnamed;

import android.content.Context;

public final class ContextHelper {

    public static Context wrap(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
