/*
 * Serves the remote config value stored under "config_challenges", which the inherited
 * ConfigProvider parses as ChallengesConfigJson, and exposes it to CircleProvider callers as a
 * list of ChallengeConfig. getCircles streams the entries of the parsed info map through a value
 * extraction, a filter and a second mapping before collecting them.
 */
package app.challenge3;

import co.sylavik.shared.feature.challenge.regular.data.ChallengesConfigJson;

import app.config4.ConfigProvider;

import circle.provider.CircleProvider;

import onboarding3.ItemPredicate;

import app.ui.lambdas.ConfigValueExtractor;
import app.ui.lambdas.ValueExtractor;

import app.challenge4.ChallengeConfig;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class ChallengesConfigProvider extends ConfigProvider<ChallengesConfigJson> implements CircleProvider {

    @Override
    public final List<ChallengeConfig> getCircles() {
        final Optional<ChallengesConfigJson> circlesConfig = get();
        if (!circlesConfig.isPresent()) {
            // An absent config yields an empty list, so callers always get a list back.
            return Collections.emptyList();
        }

        return (List<ChallengeConfig>) circlesConfig.get().getInfo()
                .entrySet()
                .stream()
                .map(new ValueExtractor(6))
                .filter(new ItemPredicate(6))
                .map(new ConfigValueExtractor(13))
                .collect(Collectors.toList());
    }

    @Override
    public final Class<ChallengesConfigJson> valueClass() {
        return ChallengesConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_challenges";
    }

    /**
     * Passes no store and no converter to the base; only the public constructor supplies both.
     */
    protected ChallengesConfigProvider() {
        super(null, null);
    }

    public ChallengesConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
