package suppliers;

import inject.CachedSupplier;
import util.supplier.Supplier2;

public final class CachedSuppliers {

    private CachedSuppliers() {
    }

    /**
     * Wraps the source so it runs at most once; a source that is already cached is returned as is.
     */
    @SuppressWarnings("unchecked")
    public static <T> CachedSupplier<T> memoize(Supplier2<? extends T> source) {
        if (source instanceof CachedSupplier) {
            return (CachedSupplier<T>) source;
        }
        return new CachedSupplier<>(source);
    }
}
