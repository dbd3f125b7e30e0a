/*
 * Unit of work that MviContainer.subscribe runs on the background executor; it receives the
 * container so it can read the state, call updateState or post side effects.
 */
package mvi;

public interface StateObserver<STATE, SIDE_EFFECT> {
    void onChange(MviContainer<STATE, SIDE_EFFECT> mviContainer);
}
