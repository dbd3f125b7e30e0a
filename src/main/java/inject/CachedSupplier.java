package inject;

import util.supplier.Supplier2;

/**
 * A supplier that asks its source once, on the first get(), and then keeps handing out that value.
 */
public final class CachedSupplier<T> implements Supplier2<T> {
    private Supplier2<? extends T> source;
    private volatile boolean computed;
    private T value;

    public CachedSupplier(Supplier2<? extends T> source) {
        this.source = source;
    }

    @Override
    public T get() {
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    value = source.get();
                    computed = true;
                    // The source is not needed any more.
                    source = null;
                }
            }
        }
        return value;
    }
}
