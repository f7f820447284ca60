// Stands in for the ad SDK module that ProviderFactory is built for.
package unnamed;

public final class ProviderModule {
}
