package rx.provider;

import inject.Provider2;

public final class ObjectProvider implements Provider2 {

    /**
     * Each call returns a new DefaultObject; nothing is cached.
     */
    @Override
    public final Object get() {
        return new DefaultObject();
    }

    public static final class SingletonHolder {
        public static final ObjectProvider instance = new ObjectProvider();
    }
}
