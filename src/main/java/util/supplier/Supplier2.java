package util.supplier;

/**
 * Represents a supplier of results.
 *
 * <p>There is no requirement that a new or distinct result be returned each
 * time the supplier is invoked.
 *
 * @param <T> the type of results supplied by this supplier. It is also a Guava {@code Supplier},
 *            as the update tasks and lazies built from the injected suppliers take.
 */
public interface Supplier2<T> extends javax.inject.Provider<T>, com.google.common.base.Supplier<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
