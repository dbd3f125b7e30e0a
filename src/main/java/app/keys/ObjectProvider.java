package app.keys;

import inject.Provider2;

public final class ObjectProvider implements Provider2 {
    @Override
    public final Object get() {
        // Returns a new FiveStringKey on every call; nothing is cached.
        return new FiveStringKey();
    }

    public static final class SingletonHolder {
        public static final ObjectProvider instance = new ObjectProvider();
    }
}
