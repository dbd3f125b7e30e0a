package app.keys;


public final class ObjectProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        // Returns a new FiveStringKey on every call; nothing is cached.
        return new FiveStringKey();
    }

    public static final class SingletonHolder {
        public static final ObjectProvider instance = new ObjectProvider();
    }
}
