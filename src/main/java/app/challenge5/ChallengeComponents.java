package app.challenge5;

import app.repository.RepositoryProvider;

import dravovio.sync.DravoVioSyncManager;

/**
 * Carries the repository provider and the track sync manager together; both fields are fixed at
 * construction.
 */
public final class ChallengeComponents {

    public final RepositoryProvider dataStore;
    public final DravoVioSyncManager support;

    public ChallengeComponents(RepositoryProvider dataStore, DravoVioSyncManager support) {
        this.dataStore = dataStore;
        this.support = support;
    }
}
