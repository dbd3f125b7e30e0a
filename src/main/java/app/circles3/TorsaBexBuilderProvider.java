/*
 * Supplies a new TorsaBexBuilder on each get call; the builder's only method is static, so the
 * instance carries no state.
 */
package app.circles3;


public final class TorsaBexBuilderProvider implements dagger.internal.Provider {
    public static final class TorsaBexBuilderProviderHolder {
        public static final TorsaBexBuilderProvider instance = new TorsaBexBuilderProvider();
    }

    @Override
    public Object get() {
        return new TorsaBexBuilder();
    }
}
