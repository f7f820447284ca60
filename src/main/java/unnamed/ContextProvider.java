/*
 * Dagger factory that builds a CombinedModule from a PrimaryModule and a SecondaryModule, each
 * taken from its own provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextProvider implements Factory {
    public final Provider<PrimaryModule> firstProvider;
    public final Provider<SecondaryModule> secondProvider;

    public ContextProvider(Provider<PrimaryModule> provider, Provider<SecondaryModule> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static ContextProvider create(Provider<PrimaryModule> firstProvider,
                                         Provider<SecondaryModule> secondProvider) {

        return new ContextProvider(firstProvider, secondProvider);
    }

    @Override
    public final Object get() {
        // Both providers are asked again and a new CombinedModule is created on every call, so
        // nothing is cached here. Whether the two modules are shared depends on the providers.
        return new CombinedModule(this.firstProvider.get(), this.secondProvider.get());
    }
}
