package app.datetime;

import inject.Provider2;

/**
 * Each get() returns a new Clock; the single provider comes from InstanceHolder.
 */
public final class ClockProvider implements Provider2<Clock> {
    public static final class InstanceHolder {
        public static final ClockProvider INSTANCE = new ClockProvider();
    }

    @Override
    public final Clock get() {
        return new Clock();
    }
}
