package staterestore;

import app.presenter2.StateBundle;

/**
 * Pairs the remote content source (StateBundle) with the local StateStore it restores into;
 * ServiceFactory kind 20 builds it.
 */
public final class StateRestorer {
    public final StateBundle source;
    public final StateStore store;

    public StateRestorer(StateBundle source, StateStore store) {
        this.source = source;
        this.store = store;
    }
}
