package app.support3;

import inject.Provider2;

/**
 * Each get() returns a new no-op listener; INSTANCE is the shared factory.
 */
public final class EmptyCallbacksFactory implements Provider2 {
    @Override
    public final Object get() {
        return new EmptyCallbacks();
    }

    public static final class InstanceHolder {
        public static final EmptyCallbacksFactory INSTANCE = new EmptyCallbacksFactory();
    }
}
