/*
 * Dagger factory whose get builds a new EditorialPresenter per call; SingletonHolder holds one
 * shared factory.
 */
package app.support3;

public final class InstanceSupplierY implements dagger.internal.Factory {

    public static final class SingletonHolder {
        public static final InstanceSupplierY INSTANCE = new InstanceSupplierY();
    }

    @Override
    public final Object get() {
        return new EditorialPresenter();
    }
}
