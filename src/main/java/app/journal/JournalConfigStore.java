/*
 * Provides the journal configuration as a JournalConfigJson read under the key "config_journal",
 * using the remote config store and JSON converter handed to the base provider.
 */
package app.journal;

import co.sylavik.shared.feature.journal.config.data.model.JournalConfigJson;

import app.config4.ConfigProvider;

public final class JournalConfigStore extends ConfigProvider<JournalConfigJson> {
    @Override
    public final Class<JournalConfigJson> valueClass() {
        return JournalConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_journal";
    }

    protected JournalConfigStore() {
        super(null, null);
    }

    public JournalConfigStore(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
