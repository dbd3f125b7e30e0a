package app.provider2;


public final class ObjectProvider implements dagger.internal.Provider {

    @Override
    public final Object get(){
        // Each call returns a new instance, and nothing is cached between calls.
        return new ProvidedObject();
    }

    public static final class Holder {

        /**
         * Shared provider instance, created when Holder is first initialized.
         */
        public static final ObjectProvider factory = new ObjectProvider();
    }
}
