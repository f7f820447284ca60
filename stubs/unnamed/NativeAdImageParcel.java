// Stands in for the ad SDK's parcelable image of a native ad, sent across the binder.
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class NativeAdImageParcel implements INativeAdImage {
    public final Drawable drawable;
    public final Uri uri;
    public final double scale;
    public final int width;
    public final int height;

    public NativeAdImageParcel(Drawable drawable, Uri uri, double scale, int width, int height) {
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }
}
