/*
 * Ties the key config_trial_reminder_dialog to the DialogConfig value class through two
 * ConfigProvider overrides.
 */
package app.dialog.config;

import app.config4.ConfigProvider;
import co.sylavik.shared.data.DialogConfig;

public final class TrialReminderDialogConfig extends ConfigProvider<DialogConfig> {

    @Override
    public final Class<DialogConfig> valueClass() {
        return DialogConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_trial_reminder_dialog";
    }

    /**
     * Public, and passes null for both store and converter; the dagger provider builds its
     * instances through this constructor.
     */
    public TrialReminderDialogConfig() {
        super(null, null);
    }

    public TrialReminderDialogConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
