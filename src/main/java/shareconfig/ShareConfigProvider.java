package shareconfig;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import co.sylavik.shared.config.challenge.share.json.ChallengeShareConfigJson;
import co.sylavik.shared.config.challenge.share.json.DiscussionTopBarShareActionJson;
import co.sylavik.shared.config.challenge.share.json.HomePageShareActionJson;
import co.sylavik.shared.util.JsonConverter;
import share.config.FeedTopBarShareConfig;
import share.config.HomeCardShareConfig;

/**
 * The challenges' share configs (a default one, customised per skill track), read under
 * "config_challenge_share". Without a config the share actions are empty.
 */
public final class ShareConfigProvider extends ConfigProvider<ChallengeShareConfigJson> {

    public ShareConfigProvider(RemoteConfigStore remoteConfig, JsonConverter serializer) {
        super(remoteConfig, serializer);
    }

    @Override
    public final String configKey() {
        return "config_challenge_share";
    }

    @Override
    public final Class<ChallengeShareConfigJson> valueClass() {
        return ChallengeShareConfigJson.class;
    }

    /** The home card's share action for the skill track. */
    public final HomeCardShareConfig getHomeCardConfig(String skillId) {
        return get().map(config -> config.getProperConfig(skillId).getShareFromHomeCard())
                .orElseGet(HomePageShareActionJson::new).toModel();
    }

    /** The feed top bar's share action for the skill track. */
    public final FeedTopBarShareConfig getFeedTopBarConfig(String skillId) {
        return get().map(config -> config.getProperConfig(skillId).getShareFromDiscussionTopBar())
                .orElseGet(DiscussionTopBarShareActionJson::new).toModel();
    }
}
