/*
 * Reads Campaign objects stored as JSON strings in the remote config, one per key that starts with
 * "campaign_".
 */
package app.ruleengine;

import app.config4.RemoteConfigStore;

import text.StringUtils;

import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.util.JsonConverter;

import java.util.Set;

public final class CampaignProvider implements ObjectProvider<Campaign> {
    public final RemoteConfigStore preferences;
    public final JsonConverter jsonParser;

    public CampaignProvider(RemoteConfigStore preferences, JsonConverter jsonParser) {
        this.preferences = preferences;
        this.jsonParser = jsonParser;
    }

    @Override
    public final Campaign load(String key) throws Exception {
        String value = preferences.getString(key);
        // A missing or empty value yields null, which addObject skips. JSON that fails to parse
        // throws instead, and loadObjects logs it and moves on to the next key.
        if (StringUtils.isEmpty(value)) {
            return null;
        } else {
            return jsonParser.deserialize(value, Campaign.class);
        }
    }

    @Override
    public final Set<String> keySet() {
        return preferences.getKeysWithPrefix("campaign_");
    }
}
