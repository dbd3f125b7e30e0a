/*
 * A Provider whose get returns a new EmptyCallbacks on every call; InstanceHolder keeps one shared
 * factory, created when the holder class is first used.
 */
package app.support3;


public final class EmptyCallbacksFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new EmptyCallbacks();
    }

    public static final class InstanceHolder {
        public static final EmptyCallbacksFactory INSTANCE = new EmptyCallbacksFactory();
    }
}
