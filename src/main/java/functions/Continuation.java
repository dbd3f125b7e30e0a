package functions;

/**
 * A function from one value to another; Result.recover passes it the failure's Throwable.
 */
public interface Continuation<T, R> {
    R apply(T value);
}
