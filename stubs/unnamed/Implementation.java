// Stands in for the ad SDK type that ProviderAdapter provides.
package unnamed;

public class Implementation {
}
