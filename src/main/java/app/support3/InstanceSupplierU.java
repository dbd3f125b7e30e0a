/*
 * Dagger factory whose get builds a new QaSettingsFragment per call; SingletonHolder holds one
 * shared factory.
 */
package app.support3;

public final class InstanceSupplierU implements dagger.internal.Factory {

    public static final class SingletonHolder {
        public static final InstanceSupplierU INSTANCE = new InstanceSupplierU();
    }

    @Override
    public final Object get() {
        return new QaSettingsFragment();
    }
}
