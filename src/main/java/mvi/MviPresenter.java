/*
 * Owns one MviContainer built from the initial state. Both subscribe and dispatch forward to
 * container.subscribe, so each observer runs as a background task against that container. dispose
 * cancels the container's token source.
 */
package mvi;

public abstract class MviPresenter<STATE, SIDE_EFFECT> {
    public final MviContainer<STATE, SIDE_EFFECT> container;

    public MviPresenter(STATE initialState) {
        container = new MviContainer<>(initialState);
    }

    /**
     * Cancels the token source shared by every task the container starts.
     */
    public void dispose() {
        container.disposables.cancel();
    }

    public final void subscribe(StateObserver<STATE, SIDE_EFFECT> stateObserver) {
        container.subscribe(stateObserver);
    }

    /**
     * Runs an intent against the container, as subscribe does.
     */
    public final void dispatch(StateObserver<STATE, SIDE_EFFECT> intent) {
        container.subscribe(intent);
    }
}
