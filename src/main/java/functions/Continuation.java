package functions;

/**
 * One step from a value to a result; Result.recover hands it the error to turn into a value.
 */
public interface Continuation<T, R> {
    R apply(T value);
}
