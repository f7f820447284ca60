package unnamed;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base: the ad hooks that the screens call. Every slot and the interstitial go
 * to the ad network (a stand-in here, see AdNetwork).
 */
public class BaseActivity extends AppCompatActivity {
    public void loadFbNativeAd(FrameLayout container) {
        AdNetwork.load(container);
    }

    public void loadAdView(FrameLayout container) {
        AdNetwork.load(container);
    }

    public void loadSecondAdView(FrameLayout container) {
        AdNetwork.load(container);
    }

    public boolean isAdReady() {
        return AdNetwork.isInterstitialReady();
    }

    public void showAd() {
        AdNetwork.showInterstitial(this);
    }
}
