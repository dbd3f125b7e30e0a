package app.home;

import inject.Provider2;

/**
 * Singleton provider. Each get returns a new PresenterHolder whose presenter is still null.
 */
public final class PresenterFactory implements Provider2 {

    public static final class Holder {
        public static final PresenterFactory INSTANCE = new PresenterFactory();
    }

    @Override
    public final Object get() {
        return new PresenterHolder();
    }
}
