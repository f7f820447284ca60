// Stands in for the ad SDK's image of a native ad as a mediation adapter supplies it.
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class NativeAdImage extends NativeAd.Image {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public NativeAdImage(Drawable drawable, Uri uri, double scale, int width, int height) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }
}
