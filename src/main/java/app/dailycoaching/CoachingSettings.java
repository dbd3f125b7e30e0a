package app.dailycoaching;

import app.storage2.BaseStorage;

/**
 * The stored coaching settings of the user.
 */
public final class CoachingSettings {
    public final BaseStorage storage;

    public CoachingSettings(BaseStorage storage) {
        this.storage = storage;
    }
}
