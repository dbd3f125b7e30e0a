/*
 * Holder that pairs a repository provider with a LanguageSettingsScreen, both exposed as public
 * final fields set once in the constructor.
 */
package app.dailycheck;

import app.language.LanguageSettingsScreen;
import app.repository.RepositoryProvider;

public final class CheckInDeps {
    public final RepositoryProvider services;
    public final LanguageSettingsScreen dataStore;

    public CheckInDeps(RepositoryProvider services, LanguageSettingsScreen dataStore) {
        this.services = services;
        this.dataStore = dataStore;
    }
}
