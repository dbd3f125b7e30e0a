package app.tasks2;

import inject.Provider2;

/**
 * Each get() returns a new DismissClickListener; only the provider itself is shared.
 */
final public class ModelProvider implements Provider2<DismissClickListener> {

    public static final class FactoryHolder {
        public static final ModelProvider instance = new ModelProvider();
    }

    @Override
    public final DismissClickListener get() {
        return new DismissClickListener();
    }
}
