/*
 * Provider that builds a new ProvidedInstance on every get call, while Holder keeps one shared
 * provider.
 */
package app.singleton;


public final class SingletonProvider implements dagger.internal.Provider {
    @Override
    public Object get() {
        return new ProvidedInstance();
    }


    public static final class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
