package app.functional2;

/**
 * Represents a function that maps an input to an output.
 */
public interface Mapper<T, R> {

    /**
     * Transform the input into an output value.
     */
    R apply(T t);
}
