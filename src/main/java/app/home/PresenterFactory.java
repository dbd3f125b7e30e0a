/*
 * Dagger provider returning a fresh PresenterHolder with no presenter on each get, sharing one
 * factory through Holder.INSTANCE.
 */
package app.home;


public final class PresenterFactory implements dagger.internal.Provider {

    public static final class Holder {
        public static final PresenterFactory INSTANCE = new PresenterFactory();
    }

    @Override
    public final Object get() {
        return new PresenterHolder();
    }
}
