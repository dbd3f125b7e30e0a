package app.challenge;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import co.sylavik.shared.config.share.model.ShareOptionItems;
import co.sylavik.shared.util.JsonConverter;

import java.util.Optional;

/**
 * The share screens' options (the share media offered, in order), read from remote config under
 * "config_share_options"; empty while the remote config holds none.
 */
public final class ChallengeSource extends ConfigProvider<ShareOptionItems> implements sharing.ChallengeSource {

    public ChallengeSource(RemoteConfigStore remoteConfigStore, JsonConverter jsonConverter) {
        super(remoteConfigStore, jsonConverter);
    }

    @Override
    public String configKey() {
        return "config_share_options";
    }

    @Override
    public Class<ShareOptionItems> valueClass() {
        return ShareOptionItems.class;
    }

    @Override
    public Optional<ShareOptionItems> getShareOptionItems() {
        return get();
    }
}
