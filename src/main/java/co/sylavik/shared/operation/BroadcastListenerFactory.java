package co.sylavik.shared.operation;

import inject.Provider2;

public final class BroadcastListenerFactory implements Provider2 {
    @Override
    public final Object get() {
        // Each call returns a new broadcaster, so listener lists are never shared between results.
        return new ListenerBroadcast();
    }

    public static final class InstanceHolder {
        /**
         * A single shared factory instance.
         */
        public static final BroadcastListenerFactory INSTANCE = new BroadcastListenerFactory();
    }
}
