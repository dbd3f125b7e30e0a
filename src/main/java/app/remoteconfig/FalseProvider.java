/*
 * Supplies Boolean.FALSE on every get; Holder keeps one shared instance of this factory.
 */
package app.remoteconfig;

public final class FalseProvider implements dagger.internal.Factory {

    public static final class Holder {
        public static final FalseProvider INSTANCE = new FalseProvider();
    }

    @Override
    public final Object get() {
        return Boolean.FALSE;
    }
}
