package app.auth;

import inject.Provider2;

public final class ObjectProvider implements Provider2 {
    /**
     * Each call builds a new FirebaseTopicManager. Only the provider itself is shared.
     */
    @Override
    public final Object get() {
        FirebaseTopicManager instance = new FirebaseTopicManager();
        return instance;
    }

    public static final class InstanceHolder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }
}
