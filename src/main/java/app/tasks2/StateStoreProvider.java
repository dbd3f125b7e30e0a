/*
 * Dagger provider returning a fresh LocalActionRepository on every get; ProviderHolder.instance
 * holds a shared provider, built when the holder is first used.
 */
package app.tasks2;


final public class StateStoreProvider implements dagger.internal.Provider<LocalActionRepository> {

    public static final class ProviderHolder {
        public static final StateStoreProvider instance = new StateStoreProvider();
    }

    @Override
    public final LocalActionRepository get() {
        return new LocalActionRepository();
    }
}
