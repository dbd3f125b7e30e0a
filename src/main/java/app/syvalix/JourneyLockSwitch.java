package app.syvalix;

import app.storage2.BaseStorage;

/**
 * Whether skill tracks can be locked at all: they can unless the debug settings' "UnlockedJourneys"
 * flag is set in the config storage.
 */
public final class JourneyLockSwitch {
    public final BaseStorage configStorage;

    public JourneyLockSwitch(BaseStorage configStorage) {
        this.configStorage = configStorage;
    }

    public final Boolean isLockEnabled() {
        return !configStorage.getBoolean("UnlockedJourneys", false);
    }
}
