/*
 * Dagger provider whose get builds a new DismissClickListener per call; FactoryHolder.instance
 * holds a shared provider, created when the holder is first used.
 */
package app.tasks2;


final public class ModelProvider implements dagger.internal.Provider<DismissClickListener> {

    public static final class FactoryHolder {
        public static final ModelProvider instance = new ModelProvider();
    }

    @Override
    public final DismissClickListener get() {
        return new DismissClickListener();
    }
}
