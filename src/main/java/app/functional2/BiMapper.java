package app.functional2;

/**
 * Represents a function that maps two inputs to an output.
 */
public interface BiMapper<T1, T2, R> {

    /**
     * Transform the inputs into an output value.
     */
    R apply(T1 t1, T2 t2);

}
