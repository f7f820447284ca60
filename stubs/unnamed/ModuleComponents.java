// Stands in for the ad SDK object whose component ProviderFactory hands out.
package unnamed;

public class ModuleComponents {
    public ProvidedComponent component;
}
