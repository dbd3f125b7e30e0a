package lazy;

import java.util.function.Supplier;

/**
 * A supplier that computes its value on the first get and hands out the same value afterwards.
 */
public interface LazySupplier<T> extends Supplier<T> {
}
