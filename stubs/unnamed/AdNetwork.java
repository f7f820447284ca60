package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network, which is not rebuilt here: it loads no ad, leaves every slot empty
 * and never has an interstitial ready.
 */
public final class AdNetwork {
    private AdNetwork() {
    }

    public static void load(FrameLayout container) {
        container.removeAllViews();
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(Activity activity) {
    }
}
