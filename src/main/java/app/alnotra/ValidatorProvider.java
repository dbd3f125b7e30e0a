package app.alnotra;

import inject.Provider2;

public final class ValidatorProvider implements Provider2 {

    /**
     * The holder class delays building the shared provider until INSTANCE is first read.
     */
    public static final class ValidatorHolder {
        public static final ValidatorProvider INSTANCE = new ValidatorProvider();
    }

    @Override // inject.Provider2
    public final Object get() {
        // Each call returns a new validator, and nothing is cached.
        return new RitualConfigValidator();
    }
}
