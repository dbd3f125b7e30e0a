package app.interaction;

import dagger.Lazy;

/**
 * Hands a rule-engine namespace one of its dependencies: each get() asks the wrapped lazy for its
 * value, so nothing is resolved before a script needs it. index tells the call sites apart.
 */
public final class PurchaseManager implements Lazy {
    public final dagger.Lazy provider;
    public final int index;

    public PurchaseManager(dagger.Lazy provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
