/*
 * Dagger factory that returns a new AlertDialogs on each get call; SingletonHolder keeps one
 * shared factory instance.
 */
package app.ui.dialogs;

public final class ModelProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new AlertDialogs();
    }

    public static final class SingletonHolder {
        public static final ModelProvider instance = new ModelProvider();
    }
}
