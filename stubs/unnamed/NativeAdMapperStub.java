// Stands in for the ad SDK's binder-side interface of a native ad mapper, which ContentAdapter implements.
package unnamed;

import android.os.Bundle;

import java.util.List;

public abstract class NativeAdMapperStub {
    public abstract IVideoController getVideoController();

    public abstract IObjectWrapper getAdChoicesContent();

    public abstract void trackViews(IObjectWrapper viewWrapper, IObjectWrapper clickableWrapper, IObjectWrapper nonClickableWrapper);

    public abstract Bundle getExtras();

    public abstract String getAdvertiser();

    public abstract IObjectWrapper getExtraContent();

    public abstract void recordImpression();

    public abstract String getHeadline();

    public abstract List getImages();

    public abstract String getBody();

    public abstract AdChoicesInfo getAdChoicesInfo();

    public abstract IObjectWrapper getMediaView();

    public abstract INativeAdImage getIcon();

    public abstract String getCallToAction();

    public abstract void handleClick(IObjectWrapper wrapper);

    public abstract void trackView(IObjectWrapper wrapper);

    public abstract void untrackView(IObjectWrapper wrapper);

    public abstract boolean getOverrideClickHandling();

    public abstract boolean getOverrideImpressionRecording();
}
