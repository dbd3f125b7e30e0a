/*
 * Caches the first value a Supplier returns. The first get() calls the delegate under this
 * object's lock, stores the result and drops the delegate; later calls read the volatile instance
 * without locking.
 */
package co.sylavik.shared.util;

import dagger.Lazy;
import com.google.common.base.Supplier;

public final class ScopedProvider<T> implements Supplier<T>, Lazy<T>, util.supplier.Supplier2<T> {

    /**
     * Sentinel that no result can equal, so a null from the delegate is cached too.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Supplier<T> delegate; // released once the instance is created
    public volatile Object instance = UNINITIALIZED;



    public ScopedProvider(Supplier<T> daggerProvider) {

        this.delegate = daggerProvider;
    }

    public static <T> Lazy<T> asLazy(Supplier<T> daggerProvider) {

        // A supplier that is already Lazy is returned as it is rather than wrapped again.
        if (daggerProvider instanceof Lazy) {
            return (Lazy<T>) daggerProvider;
        } else {
            return new ScopedProvider<>(daggerProvider);
        }
    }


    @Override
    public final T get() {

        // double-checked locking so the delegate is invoked only once
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have stored a value after the
                // first check.
                result = instance;

                if (result == UNINITIALIZED) {

                    result = delegate.get();
                    final Object currentInstance = instance;

                    // Reentrant locking lets delegate.get() call back into this get() and store a
                    // value first. A different result there throws; the same one is kept.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {

                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". This is "
                                + "likely due to a circular dependency.");
                    }
                    instance = result;
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
