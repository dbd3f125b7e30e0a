/*
 * Serves an editorial modal config through the shared ConfigProvider base, which receives the
 * store and converter. This subclass supplies only the target type and a key built as "config_"
 * plus the given suffix, e.g. suffix "modal" gives "config_modal".
 */
package editorial3;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;

import kotlin.jvm.internal.Intrinsics;

import co.sylavik.shared.ruleengine.data.editorial.EditorialModalConfig;
import co.sylavik.shared.util.JsonConverter;

public final class EditorialModalConfigProvider extends ConfigProvider<EditorialModalConfig> {

    public final String configKey;

    public EditorialModalConfigProvider(RemoteConfigStore remoteConfig, JsonConverter deserializer, String editorialConfigSuffix) {
        super(remoteConfig, deserializer);
        // Built once in the constructor, so configKey() always returns the same key for this
        // instance.
        configKey = Intrinsics.stringPlus("config_", editorialConfigSuffix);
    }

    @Override
    public final Class<EditorialModalConfig> valueClass() {
        return EditorialModalConfig.class;
    }

    @Override
    public final String configKey() {
        return configKey;
    }
}
