/*
 * Dagger provider whose get builds a new ListenerBroadcast on every call; InstanceHolder keeps one
 * shared factory.
 */
package co.sylavik.shared.operation;


public final class BroadcastListenerFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new ListenerBroadcast();
    }

    public static final class InstanceHolder {
        public static final BroadcastListenerFactory INSTANCE = new BroadcastListenerFactory();
    }
}
