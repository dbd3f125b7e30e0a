package lazy;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import suppliers.CachedSuppliers;
import util.supplier.Supplier2;

/** Lazy values made from a source that runs once, on the first get(). */
public final class LazyFactory {

    private LazyFactory() {
    }

    /** The same over an injector's provider: its get() runs once, on the first get(). */
    @SuppressWarnings("unchecked")
    public static <T> Lazy<T> of(Provider<? extends T> source) {
        return DoubleCheck.lazy((Provider<T>) source);
    }

    public static <T> Lazy<T> of(Supplier2<? extends T> source) {
        Supplier2<T> cached = CachedSuppliers.memoize(source);
        return cached::get;
    }
}
