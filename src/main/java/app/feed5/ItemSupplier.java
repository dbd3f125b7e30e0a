/*
 * Dagger factory whose get returns a new Component on every call, with one shared factory instance
 * held in Holder.
 */
package app.feed5;

public final class ItemSupplier implements dagger.internal.Factory {

    public static final class Holder {
        public static final ItemSupplier INSTANCE = new ItemSupplier();
    }


    @Override
    public final Object get() {
        return new Component();
    }

}
