package app.usersync;

import app.language.LanguageManager;
import app.repository.UserRepository;
import app.usersync.prefs.SyncPreferences;

/** Syncs the user's habits with the backend: its stored state, the remote API, the local habits and the language. */
public final class UserSyncManager {
    public final SyncPreferences syncPreferences;
    public final UserSyncApi userSyncApi;
    public final UserRepository userRepository;
    public final LanguageManager languageManager;

    public UserSyncManager(SyncPreferences syncPreferences, UserSyncApi userSyncApi, UserRepository userRepository, LanguageManager languageManager) {
        this.syncPreferences = syncPreferences;
        this.userSyncApi = userSyncApi;
        this.userRepository = userRepository;
        this.languageManager = languageManager;
    }
}
