// Stands in for the ad SDK's Dagger module that ProviderAdapter's factory is built for.
package unnamed;

public final class ModuleProvider {
}
