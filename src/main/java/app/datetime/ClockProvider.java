/*
 * Dagger provider, reached through the InstanceHolder singleton, that builds a fresh AppDateTime
 * on each get().
 */
package app.datetime;


public final class ClockProvider implements dagger.internal.Provider<AppDateTime> {
    public static final class InstanceHolder {
        public static final ClockProvider INSTANCE = new ClockProvider();
    }

    @Override
    public final AppDateTime get() {
        return new AppDateTime();
    }
}
