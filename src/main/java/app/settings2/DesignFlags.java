package app.settings2;

import app.storage2.UiStorage;

import co.sylavik.shared.data.enums.DesignColorGroup;

/** The design settings the debug screen switches, kept in the UI storage. */
public final class DesignFlags {
    public final UiStorage uiStorage;

    public DesignFlags(UiStorage uiStorage) {
        this.uiStorage = uiStorage;
    }

    public DesignFlags getConfig() {
        return this;
    }

    /** Keeps the chosen colour group by name. */
    public void setDesignColorGroup(DesignColorGroup designColorGroup) {
        uiStorage.storage.putString("design_color_group", designColorGroup.name());
    }
}
