package livecollection;

import app.solnezo.NextChallengeScheduler;

import editorial2.AutomatedSolneZoConfigStore;

/**
 * The automated live challenge collection: its remote config, and the scheduler that turns one
 * configured challenge into its next run.
 */
public final class CollectionConfigRepository {
    public final AutomatedSolneZoConfigStore configStore;
    public final NextChallengeScheduler mapper;

    public CollectionConfigRepository(AutomatedSolneZoConfigStore configStore, NextChallengeScheduler mapper) {
        this.configStore = configStore;
        this.mapper = mapper;
    }
}
