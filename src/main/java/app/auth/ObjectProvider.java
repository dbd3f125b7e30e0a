/*
 * A Dagger provider that returns a new FirebaseTopicManager on every get call, while
 * InstanceHolder keeps one shared provider.
 */
package app.auth;


public final class ObjectProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        FirebaseTopicManager instance = new FirebaseTopicManager();
        return instance;
    }

    public static final class InstanceHolder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }
}
