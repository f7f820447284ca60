// Stands in for the ad SDK's base native ad mapper: the hooks a mediation adapter overrides, empty here.
package unnamed;

import android.view.View;

import java.util.Map;

public class BaseNativeAdMapper {

    public void trackViews(View containerView, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
    }

    public void trackView(View view) {
    }

    public void untrackView(View view) {
    }

    public void recordImpression() {
    }

    public void handleClick(View view) {
    }
}
