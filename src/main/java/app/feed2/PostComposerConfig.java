/*
 * Typed ConfigProvider that reads PostComposerJson under its config key; ComposerDataLoader calls
 * get on it and receives an Optional of that value.
 */
package app.feed2;

import app.config4.ConfigProvider;

import co.sylavik.shared.feature.common.feed.data.model.json.PostComposerJson;

public final class PostComposerConfig extends ConfigProvider<PostComposerJson> {
    @Override
    public final Class<PostComposerJson> valueClass() {
        return PostComposerJson.class;
    }

    @Override
    public final String configKey() {
        return "config_circles_post_composer";
    }

    /**
     * Passes a null store and a null converter to the superclass; only the public constructor
     * supplies both.
     */
    protected PostComposerConfig() {
        super(null, null);
    }

    public PostComposerConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
