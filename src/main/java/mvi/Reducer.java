/*
 * Computes a new state from the current one. MviContainer.updateState calls it and publishes the
 * result only when the result is not equal to the current state.
 */
package mvi;

public interface Reducer<STATE> {
    STATE reduce2(STATE initialState);
}
