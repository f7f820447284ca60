/*
 * Dagger factory that returns NullSentinel.INSTANCE on every get; the module argument is ignored.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantFactory implements Factory {

    public ConstantFactory(ModuleStub module) {
    }

    @Override
    public final Object get() {
        NullSentinel value = NullSentinel.INSTANCE;
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }


}
