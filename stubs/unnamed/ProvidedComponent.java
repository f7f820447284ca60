// Stands in for the ad SDK component that ProviderFactory provides.
package unnamed;

public class ProvidedComponent {
}
