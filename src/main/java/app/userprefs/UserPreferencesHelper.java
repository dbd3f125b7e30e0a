package app.userprefs;

import app.storage2.BaseStorage;

/**
 * Access to the user's preference storage for the QA screen.
 */
public final class UserPreferencesHelper {
    public final BaseStorage userPreferences;

    public UserPreferencesHelper(BaseStorage userPreferences) {
        this.userPreferences = userPreferences;
    }
}
