/*
 * Marker type carrying the state and side-effect type parameters, implemented by MviContainer and
 * declaring no methods.
 */
package mvi;

public interface MviBase<STATE, SIDE_EFFECT> {
}
