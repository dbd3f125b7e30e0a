package app.challenge6;

import liveskilltrack.LiveDravoVioManager;

/**
 * Holds the LiveDravoVioManager handed to the intro presenter.
 */
public final class ChallengeDependencies {
    public final LiveDravoVioManager manager;

    public ChallengeDependencies(LiveDravoVioManager manager) {
        this.manager = manager;
    }
}
