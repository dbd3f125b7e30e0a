<<<<<<< ours
package functions;

/**
 * One step from a value to a result; Result.recover hands it the error to turn into a value.
 */
public interface Continuation<T, R> {
    R apply(T value);
}
||||||| base
=======
package functions;

/**
 * A function from one value to another; Result.recover passes it the failure's Throwable.
 */
public interface Continuation<T, R> {
    R apply(T value);
}
>>>>>>> theirs
