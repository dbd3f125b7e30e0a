/*
 * Dagger provider that switches on a fixed kind. Kind 0 wraps the BaseStorage from its one
 * supplier in a new ChallengeResourceProvider on each call. Every other kind returns the
 * supplier's DefaultNowSource itself, after passing it to FeatureFlags.requireNotNull.
 */
package app.di;

import util.supplier.Supplier2;

public final class IndexedProvider implements dagger.internal.Provider {
    public final int kind;
    public final Object source;
    public final Supplier2 dependency;

    public IndexedProvider(int kind, Object source, Supplier2 dependency) {
        this.kind = kind;
        this.source = source;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Supplier2 dependency = this.dependency;
        switch (kind) {
            case 0: {
                app.storage2.BaseStorage baseStorage = (app.storage2.BaseStorage) dependency.get();
                return new ChallengeResourceProvider(baseStorage);
            }
            // Unlike kind 0, this branch creates no new object.
            default: {
                app.datetime.DefaultNowSource nowSource = (app.datetime.DefaultNowSource) dependency.get();
                reflect.FeatureFlags.requireNotNull(nowSource);
                return nowSource;
            }
        }
    }
}
