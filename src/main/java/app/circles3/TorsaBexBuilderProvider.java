package app.circles3;

import inject.Provider2;

public final class TorsaBexBuilderProvider implements Provider2 {
    public static final class TorsaBexBuilderProviderHolder {
        public static final TorsaBexBuilderProvider instance = new TorsaBexBuilderProvider();
    }

    @Override
    public Object get() {
        return new TorsaBexBuilder();
    }
}
