// Stands in for the ad SDK's native ad mapper: the ad's assets as a mediation adapter filled them in.
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.List;

public class NativeAdMapper extends BaseNativeAdMapper {
    public VideoController videoController;
    public View adChoicesContent;
    public View mediaView;
    public Bundle extras = new Bundle();
    public String headline;
    public String body;
    public String advertiser;
    public String callToAction;
    public List<NativeAd.Image> images;
    public NativeAd.Image icon;
    public boolean overrideClickHandling;
    public boolean overrideImpressionRecording;
}
