// Stands in for the ad SDK's binder interface of a native ad image.
package unnamed;

public interface INativeAdImage {
}
