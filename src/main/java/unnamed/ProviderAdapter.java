/*
 * Dagger factory that returns the wrapped provider's Implementation and fails with a
 * NullPointerException if it is null; the module provider argument is not kept.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderAdapter implements Factory {

    public final Provider<Implementation> valueProvider;

    public ProviderAdapter(ModuleProvider moduleProvider, Provider<Implementation> valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get() {
        Implementation value = valueProvider.get();
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
