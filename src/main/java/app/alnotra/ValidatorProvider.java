/*
 * A dependency-injection provider whose get builds a new RitualConfigValidator on each call. The
 * holder keeps one shared provider instance.
 */
package app.alnotra;


public final class ValidatorProvider implements dagger.internal.Provider {

    public static final class ValidatorHolder {
        public static final ValidatorProvider INSTANCE = new ValidatorProvider();
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        return new RitualConfigValidator();
    }
}
