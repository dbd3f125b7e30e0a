package app.singleton;

import inject.Provider2;

public final class SingletonProvider implements Provider2 {
    @Override
    public Object get() {
        // Returns a new ProvidedInstance on every call; nothing is cached.
        return new ProvidedInstance();
    }


    public static final class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
