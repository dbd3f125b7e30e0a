/*
 * Reads ChallengeGoalProgress from remote configuration through ConfigProvider. ConfigProvider is
 * given the value class and config key and is built from a RemoteConfigStore and a JsonConverter.
 */
package app.lorderen.dao;

import app.config4.ConfigProvider;

import co.sylavik.shared.data.skillgoalprogress.ChallengeGoalProgress;

public final class ChallengeGoalProgressDao extends ConfigProvider<ChallengeGoalProgress> {
    @Override
    public final Class<ChallengeGoalProgress> valueClass() {
        return ChallengeGoalProgress.class;
    }

    @Override
    public final String configKey() {
        // Differs from LordeRenProgressDao's key, so the two progress types are looked up
        // separately.
        return "lorderen_challenge_progress";
    }

    /**
     * The no-argument constructor leaves both the store and the converter null.
     */
    protected ChallengeGoalProgressDao() {
        super(null, null);
    }

    public ChallengeGoalProgressDao(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
