// Stands in for the ad SDK's native ad type, for its nested image type.
package unnamed;

public abstract class NativeAd {

    public abstract static class Image {
    }
}
