/*
 * Adapts a NativeAdMapper to the NativeAdMapperStub interface by reading its public fields and
 * forwarding calls to it. Views that come in arrive inside IObjectWrapper and are unwrapped before
 * they reach the mapper. Views that go out are wrapped, and images are copied into
 * NativeAdImageParcel objects. Extra content and AdChoices info are always null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ContentAdapter extends NativeAdMapperStub {
    /**
     * Every getter reads from this mapper and every action is forwarded to it; it is set once in
     * the constructor.
     */
    public final NativeAdMapper delegate;

    public ContentAdapter(NativeAdMapper delegate) {
        this.delegate = delegate;
    }

    @Override
    public final IVideoController getVideoController() {
        // Returns null when the mapper has no video controller, so callers must handle a null
        // interface.
        if (delegate.videoController != null) {
            return delegate.videoController.getControllerInterface();
        }
        return null;
    }

    @Override
    public final IObjectWrapper getAdChoicesContent() {
        View view = delegate.adChoicesContent;

        // A missing view gives null instead of a wrapper around null.
        if (view == null) {
            return null;
        } else {
           return new ObjectWrapper<>(view);
        }
    }

    @Override
    public final void trackViews(IObjectWrapper viewWrapper, IObjectWrapper clickableWrapper, IObjectWrapper nonClickableWrapper) {

        // Each wrapper must hold a HashMap of views keyed by name; any other object makes these
        // casts throw ClassCastException.
        HashMap<String, View> clickableViews = (HashMap<String, View>) ObjectWrapper.unwrap(clickableWrapper);
        HashMap<String, View> nonClickableViews = (HashMap<String, View>) ObjectWrapper.unwrap(nonClickableWrapper);
        View view = (View) ObjectWrapper.unwrap(viewWrapper);
        delegate.trackViews(view, clickableViews, nonClickableViews);
    }

    @Override
    public final Bundle getExtras() {
        return delegate.extras;
    }

    @Override
    public final String getAdvertiser() {
        return delegate.advertiser;
    }

    @Override
    public final IObjectWrapper getExtraContent() {
        // Always null; no extra content is exposed.
        return null;
    }

    @Override
    public final void recordImpression() {
        delegate.recordImpression();
    }

    @Override
    public final String getHeadline() {
        return delegate.headline;
    }

    @Override
    public final List getImages() {
        List<NativeAd.Image> images = delegate.images;
        // Stays null when the mapper has no image list, so the mapper's null gives null and an
        // empty list gives an empty list.
        List downloadableImages = null;
        if (images != null) {
            downloadableImages = new ArrayList<>();
            for (NativeAd.Image nativeAdImage : images) {
                // Each image must be a NativeAdImage, since its drawable, uri, scale, width and
                // height are copied field by field into a new parcel.
                NativeAdImage image = (NativeAdImage) nativeAdImage;
                downloadableImages.add(new NativeAdImageParcel(image.drawable,
                    image.uri, image.scale, image.width,
                    image.height));
            }
        }
        return downloadableImages;
    }

    @Override
    public final String getBody() {
        return delegate.body;
    }

    @Override
    public final AdChoicesInfo getAdChoicesInfo() {
        // Always null.
        return null;
    }


    @Override
    public final IObjectWrapper getMediaView() {
        View view = delegate.mediaView;
        if (view == null) {
            return null;
        } else {
            return new ObjectWrapper<>(view);
        }
    }


    @Override
    public final INativeAdImage getIcon() {
        NativeAd.Image adIcon = delegate.icon;
        // Stays null when the mapper has no icon.
        INativeAdImage iconImage = null;
        if (adIcon != null) {
            // As with getImages, the icon must be a NativeAdImage for the cast to succeed.
            NativeAdImage image = (NativeAdImage) adIcon;
            iconImage = new NativeAdImageParcel(image.drawable,
                    image.uri, image.scale, image.width,
                image.height);
        }
        return iconImage;
    }

    @Override
    public final String getCallToAction() {
        return delegate.callToAction;
    }

    @Override
    public final void handleClick(IObjectWrapper wrapper) {
        // The wrapper must hold a View, or the cast throws before the mapper is called.
        delegate.handleClick((View) ObjectWrapper.unwrap(wrapper));
    }

    @Override
    public final void trackView(IObjectWrapper wrapper) {
        View view = (View) ObjectWrapper.unwrap(wrapper);
        delegate.trackView(view);
    }

    @Override
    public final void untrackView(IObjectWrapper wrapper) {
        View view = (View) ObjectWrapper.unwrap(wrapper);
        delegate.untrackView(view);
    }

    @Override
    public final boolean getOverrideClickHandling() {
        // These flags are read straight from the mapper's fields on each call, so changes to the
        // mapper show up at once.
        return delegate.overrideClickHandling;
    }

    @Override
    public final boolean getOverrideImpressionRecording() {
        return delegate.overrideImpressionRecording;
    }
}
