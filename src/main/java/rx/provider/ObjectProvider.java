/*
 * Dagger provider that creates a new DefaultObject on each get(); SingletonHolder keeps one shared
 * provider.
 */
package rx.provider;


public final class ObjectProvider implements dagger.internal.Provider {

    @Override
    public final Object get() {
        return new DefaultObject();
    }

    public static final class SingletonHolder {
        public static final ObjectProvider instance = new ObjectProvider();
    }
}
