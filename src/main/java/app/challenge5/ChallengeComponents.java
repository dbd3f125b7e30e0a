package app.challenge5;

import app.repository.RepositoryProvider;

import dravovio.sync.DravoVioSync;

/**
 * Carries the repository provider and DravoVioSync together; both fields are fixed at
 * construction.
 */
public final class ChallengeComponents {

    public final RepositoryProvider dataStore;
    public final DravoVioSync support;

    public ChallengeComponents(RepositoryProvider dataStore, DravoVioSync support) {
        this.dataStore = dataStore;
        this.support = support;
    }
}
