/*
 * ConfigProvider for StaticFeedConfig read under the key "config_static_feed", plus a check that
 * decides whether the journey feed is shown from a stored boolean and a feature flag.
 */
package feed.config;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import app.discussion.model.PostModel;
import app.storage2.BooleanProperty;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.util.JsonConverter;

import staticfeed.StaticFeedConfig;

import tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class StaticFeedConfigRepository extends ConfigProvider<StaticFeedConfig> {
    public final Feature feature;
    public final BooleanProperty journeyStatus;

    public StaticFeedConfigRepository(RemoteConfigStore remoteConfigStore,
                                      JsonConverter jsonConverter,
                                      Feature feature,
                                      BooleanProperty journeyStatus,
                                      PostDataMapper witchcraft) {
        // Only the store and converter go to the base class; feature and journeyStatus are kept
        // for isJourneyFeedEnabled.
        super(remoteConfigStore, jsonConverter);
        this.feature = feature;
        this.journeyStatus = journeyStatus;
    }

    @Override
    public final Class<StaticFeedConfig> valueClass() {
        return StaticFeedConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_static_feed";
    }

    /**
     * When get() yields no config, the result is an already completed Task holding an immutable
     * empty list.
     */
    public final Task<List<PostModel>> fetchConfigs() {
        Optional<StaticFeedConfig> optConfig = get();
        if (optConfig.isPresent()) {
            List<PostModel> posts = new ArrayList<>();
            StaticFeedConfig staticFeedConfig = optConfig.get();
            throw null;
        }
        return Task.forResult(Collections.emptyList());
    }

    /**
     * Enabled only when journeyStatus holds false and the "journey_feed_disabled" flag evaluates
     * to false; either being true turns the feed off.
     */
    public final boolean isJourneyFeedEnabled() {
        return !journeyStatus.getValue() && !feature.evaluateFlag("journey_feed_disabled");
    }
}
