package lazy;

import dagger.Lazy;

import suppliers.CachedSuppliers;
import util.supplier.Supplier2;

/** Lazy values made from a source that runs once, on the first get(). */
public final class LazyFactory {

    private LazyFactory() {
    }

    public static <T> Lazy<T> of(Supplier2<? extends T> source) {
        Supplier2<T> cached = CachedSuppliers.memoize(source);
        return cached::get;
    }
}
