package app.circles3;

import app.settings4.SettingsConfigCache;
import app.storage2.UserStorage;

/**
 * Holds the user storage and the settings config cache it is built from (circles.config.ServiceFactory case 2).
 */
public final class FeatureGate {
    public final UserStorage userStorage;
    public final SettingsConfigCache settingsConfigCache;

    public FeatureGate(UserStorage userStorage, SettingsConfigCache settingsConfigCache) {
        this.userStorage = userStorage;
        this.settingsConfigCache = settingsConfigCache;
    }
}
