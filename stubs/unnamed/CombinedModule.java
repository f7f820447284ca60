// Stands in for the ad SDK object that ContextProvider builds from its two modules.
package unnamed;

public final class CombinedModule {
    public final PrimaryModule first;
    public final SecondaryModule second;

    public CombinedModule(PrimaryModule first, SecondaryModule second) {
        this.first = first;
        this.second = second;
    }
}
