// Stands in for the ad SDK's base native ad mapper: the hooks a mediation adapter overrides, empty here.
package unnamed;

import android.view.View;

public class BaseNativeAdMapper {

    public void trackViews() {
    }

    public void trackView() {
    }

    public void untrackView() {
    }

    public void recordImpression() {
    }

    public void handleClick(View view) {
    }
}
