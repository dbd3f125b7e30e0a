package lazy;

import java.util.function.Supplier;

/**
 * Makes LazySuppliers: the source runs once, on the first get, from whichever thread gets first.
 */
public final class LazySuppliers {
    private LazySuppliers() {
    }

    public static <T> LazySupplier<T> create(Supplier<T> source) {
        return new Memoized<>(source);
    }

    public static <T> LazySupplier<T> memoize(Supplier<T> source) {
        return create(source);
    }

    private static final class Memoized<T> implements LazySupplier<T> {
        private Supplier<T> source;
        private volatile boolean initialized;
        private T value;

        Memoized(Supplier<T> source) {
            this.source = source;
        }

        @Override
        public T get() {
            if (!initialized) {
                synchronized (this) {
                    if (!initialized) {
                        value = source.get();
                        initialized = true;
                        // The source is no longer needed once the value is known.
                        source = null;
                    }
                }
            }
            return value;
        }
    }
}
