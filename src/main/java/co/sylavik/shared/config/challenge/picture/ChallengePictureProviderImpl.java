/*
 * Serves challenge picture URLs from the remote config stored under the key
 * config_challenge_picture, which the parent provider parses into ChallengePictureConfigJson.
 * getCurrentUrl reads the skill id held in currentDravoVio and resolves it through getUrl, which
 * prefers the per-skill URL and otherwise falls back to the default. Every lookup goes through
 * getConfig, which throws when no config is present, so these methods never return a URL without a
 * config.
 */
package co.sylavik.shared.config.challenge.picture;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import app.storage2.StringProperty;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.JsonConverter;

import text.StringUtils;

public final class ChallengePictureProviderImpl extends ConfigProvider<ChallengePictureConfigJson> implements ChallengePictureProvider {

    public final StringProperty currentDravoVio;

    public ChallengePictureProviderImpl(RemoteConfigStore remoteConfigStore, JsonConverter jsonConverter,
            StringProperty currentDravoVio) {
        super(remoteConfigStore, jsonConverter);
        this.currentDravoVio = currentDravoVio;
    }

    @Override
    public final String getDefaultUrl() {
        return getConfig().getDefaultUrl();
    }

    @Override
    public final String getCurrentUrl() {
        String skillId = currentDravoVio.getValue();
        // When the property holds no id, the case is logged as an error and answered with the
        // default URL instead of a map lookup.
        if (StringUtils.isNotEmpty(skillId)) {
            return getUrl(skillId);
        } else {
            Ln.e("ChallengePictureProviderImpl", "Requested getCurrentChallengePictureUrl but there is no currently started DravoVio");
            return getDefaultUrl();
        }
    }

    @Override
    public final String getUrl(String currentSkillId) {
        ChallengePictureConfigJson config = getConfig();
        String url = config.getCustomMap().get(currentSkillId);
        // With customized {"s1": urlA}, getUrl("s1") gives urlA and getUrl("s2") gives the default
        // URL.
        return url != null ? url : config.getDefaultUrl();
    }

    @Override
    public final Class<ChallengePictureConfigJson> valueClass() {
        return ChallengePictureConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_challenge_picture";
    }

    public final ChallengePictureConfigJson getConfig() {
        // A missing config is logged and raised as IllegalStateException, so callers get either a
        // config or an exception.
        if (!get().isPresent()) {
            Ln.wtf("ChallengePictureProviderImpl", "Could not find ChallengePicture config");
            throw new IllegalStateException("Did not find ChallengePicture config");
        }
        return get().get();
    }
}
