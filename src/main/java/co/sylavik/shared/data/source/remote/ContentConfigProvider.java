/*
 * Produces the ContentConfig in effect. When the storage key exists, a readable stored value is
 * returned, with a missing baseUrl taken from the default; otherwise the default is returned.
 * Without the key it parses the remote config value config_content and saves a parsed result, so
 * the next call takes the storage path. Any parse failure is logged and leaves the default in
 * place.
 */
package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;

import text.StringUtils;
import com.google.common.base.Supplier;

public final class ContentConfigProvider implements Supplier {
    private static final String TAG = "ContentConfigProvider";

    public final ContentConfigHolder holder;

    public ContentConfigProvider(ContentConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        ContentConfig contentConfig = holder.defaultConfig;
        if (holder.storage.containsKey("key_content_config")) {
            try {
                final String configString = holder.storage.getString("key_content_config", null);
                if (!StringUtils.isEmpty(configString)) {
                    contentConfig  = (ContentConfig) holder.jsonMapper.deserialize(configString, ContentConfig.class);
                    // Keeps a stored config usable for URL building when it was saved without a
                    // baseUrl.
                    if (contentConfig.getBaseUrl() == null) {
                        contentConfig.setBaseUrl(holder.defaultConfig.getBaseUrl());
                    }
                    return contentConfig;
                }
            } catch (JSONStructureException | JSONValidationException e) {
                Ln.e(TAG, e, "Failed to read content config from storage");
            }
            // Reached when the stored key exists but its value is empty or unreadable. The result
            // is then the default.
            contentConfig = holder.defaultConfig;
        } else {
            final String configString = holder.preferences.getString("config_content");
            if (!StringUtils.isEmpty(configString)) {
                try {
                    contentConfig = (ContentConfig) holder.jsonMapper.deserialize(configString, ContentConfig.class);
                    // Writing it to storage makes the next get read the key instead of the remote
                    // config value.
                    holder.saveConfig(contentConfig);
                    Ln.d(TAG, "ContentConfig: " + contentConfig.getBaseUrl());
                } catch (JSONStructureException | JSONValidationException e) {
                    Ln.e(TAG,
                            e,
                            "syncAndGet: failed with json=[ "
                                    + configString
                                    + " ], falling back to default config");
                }
            } else {
                Ln.d(TAG, "ContentConfig: use default config");
            }
        }
        // Here contentConfig is either the parsed remote config or, after an empty or unparseable
        // value, the default.
        return contentConfig;
    }
}
