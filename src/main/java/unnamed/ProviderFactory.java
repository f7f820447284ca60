/*
 * Dagger factory that returns the component held by the provided ModuleComponents and fails when
 * that component is null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    public final Provider<ModuleComponents> provider;

    /**
     * The module argument is not kept; only the provider is used.
     */
    public ProviderFactory(ProviderModule module, Provider<ModuleComponents> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ProvidedComponent component = this.provider.get().component;
        // Throws NullPointerException with this message rather than returning null.
        Preconditions.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
        return component;
    }
}
