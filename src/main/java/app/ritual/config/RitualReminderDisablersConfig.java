/*
 * Binds the remote config entry config_ritual_reminder_disabler to RitualReminderDisablersJson.
 * ConfigProvider can then read the entry from the RemoteConfigStore and convert it with the
 * JsonConverter.
 */
package app.ritual.config;

import app.config4.ConfigProvider;
import co.sylavik.shared.data.ritual.reminder.json.RitualReminderDisablersJson;

public final class RitualReminderDisablersConfig extends ConfigProvider<RitualReminderDisablersJson> {

    @Override
    public Class<RitualReminderDisablersJson> valueClass() {
        return RitualReminderDisablersJson.class;
    }

    @Override
    public String configKey() {
        return "config_ritual_reminder_disabler";
    }

    protected RitualReminderDisablersConfig() {
        // Passes null for both the store and the converter, so an instance made this way has
        // neither.
        super(null, null);
    }

    public RitualReminderDisablersConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }

}
