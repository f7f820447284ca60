// Stands in for the push SDK's processor of an opened notification: it opens the address the
// notification carries.
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class IntentProcessor {

    public static void process(Activity activity, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, intent.getData()));
    }
}
