/*
 * A Dagger provider that builds a new EmptyOptionalProvider on every get, while SingletonHolder
 * keeps one shared factory.
 */
package app.factories;


public final class EmptyOptionalProviderFactory implements dagger.internal.Provider {

    @Override
    public final Object get() {
        return new EmptyOptionalProvider();
    }

    public static final class SingletonHolder {
        public static final EmptyOptionalProviderFactory instance = new EmptyOptionalProviderFactory();
    }
}
