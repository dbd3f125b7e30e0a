/*
 * Supplies a new Shuffler on every get call, through one shared provider instance held in Holder.
 */
package app.random;


public final class ShufflerProvider implements dagger.internal.Provider {

    public static final class Holder {
        public static final ShufflerProvider instance = new ShufflerProvider();
    }

    @Override
    public final Object get() {
        return new Shuffler();
    }
}
