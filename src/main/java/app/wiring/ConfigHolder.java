/*
 * Holds one RitualReminderDisablersConfig, set once at construction, for injection as a single
 * dependency.
 */
package app.wiring;

import app.ritual.config.RitualReminderDisablersConfig;

public final class ConfigHolder {
    public final RitualReminderDisablersConfig dataStore;

    public ConfigHolder(RitualReminderDisablersConfig ritualReminderDisablersConfig) {
        this.dataStore = ritualReminderDisablersConfig;
    }
}
