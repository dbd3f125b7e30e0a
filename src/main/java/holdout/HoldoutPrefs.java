package holdout;

import app.storage2.BaseStorage;

/**
 * Wraps the storage holding the holdout_* keys and the fake_holdout flag read by
 * HoldoutRepository.
 */
public final class HoldoutPrefs {

    public final BaseStorage settings;

    public HoldoutPrefs(BaseStorage baseStorage) {
        this.settings = baseStorage;
    }
}
