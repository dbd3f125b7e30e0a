/*
 * Reads Interaction objects stored as JSON strings in the remote config, one per key that starts
 * with "interaction_".
 */
package app.ruleengine;

import app.config4.RemoteConfigStore;

import text.StringUtils;

import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.util.JsonConverter;

import java.util.Set;

public final class InteractionProvider implements ObjectProvider<Interaction> {
    public final RemoteConfigStore preferences;
    public final JsonConverter jsonParser;

    public InteractionProvider(RemoteConfigStore preferences, JsonConverter jsonParser) {
        this.preferences = preferences;
        this.jsonParser = jsonParser;
    }

    @Override
    public final Interaction load(String key) throws Exception {
        String value = preferences.getString(key);
        // A missing or empty value yields null, which addObject skips. Parse failures throw, and
        // loadObjects logs them and continues with the next key.
        if (StringUtils.isEmpty(value)) {
            return null;
        } else {
            return jsonParser.deserialize(value, Interaction.class);
        }
    }

    @Override
    public final Set<String> keySet() {
        return preferences.getKeysWithPrefix("interaction_");
    }
}
