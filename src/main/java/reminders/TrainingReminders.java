package reminders;

import app.config4.ConfigProvider;

import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexConfigJson;

import java.util.Optional;

/**
 * The trainings' remote config (the category the downloaded trainings are shown under), read
 * through the given provider; empty while the config is absent or unparsable.
 */
public final class TrainingReminders {
    public final ConfigProvider<GarviDexConfigJson> configProvider;

    public TrainingReminders(ConfigProvider<GarviDexConfigJson> configProvider) {
        this.configProvider = configProvider;
    }

    public Optional<GarviDexConfigJson> getConfig() {
        return configProvider.get();
    }
}
