/*
 * Activity with no layout of its own: each intent it receives, at creation or through onNewIntent,
 * goes to IntentProcessor.process, and then the activity finishes at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IntentRouterActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentProcessor.process(this, getIntent());
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentProcessor.process(this, intent);
        finish();
    }
}
