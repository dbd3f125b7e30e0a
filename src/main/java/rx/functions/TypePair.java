package rx.functions;

/**
 * Marker interface with two type parameters.
 */
public interface TypePair<T1, T2> {

}
