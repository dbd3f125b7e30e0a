package app.configtools;

import app.storage2.BaseStorage;

/**
 * The QA screen's editor of the experiments' holdout groups over the config storage.
 */
public final class HoldoutConfigEditor {
    public final BaseStorage configStorage;
    public final BaseStorage holdoutStorage;

    public HoldoutConfigEditor(BaseStorage configStorage, BaseStorage holdoutStorage) {
        this.configStorage = configStorage;
        this.holdoutStorage = holdoutStorage;
    }
}
