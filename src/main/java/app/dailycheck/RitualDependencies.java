/*
 * Bundles four collaborators (reminder types, repository provider, remote config store and a
 * clock) into one holder whose final fields are set at construction.
 */
package app.dailycheck;

import app.config4.RemoteConfigStore;
import app.datetime.NowSource;
import app.repository.RepositoryProvider;

public final class RitualDependencies {
    public final ReminderTypes reminderTypes;
    public final RepositoryProvider dataStore;
    public final RemoteConfigStore preferences;
    public final NowSource clock;

    public RitualDependencies(ReminderTypes reminderTypes,
            RepositoryProvider dataStore,
            RemoteConfigStore preferences,
            NowSource clock) {
        this.reminderTypes = reminderTypes;
        this.dataStore = dataStore;
        this.preferences = preferences;
        this.clock = clock;
    }
}
