package lazy;

import java.util.function.Supplier;

/**
 * A value source picked by a kind: the app's merged supplier classes implement it.
 */
public interface ValueSupplier<T> extends Supplier<T> {
}
