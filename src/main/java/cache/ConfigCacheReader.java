package cache;

import app.holdout.HoldoutRemoteConfigApi;
import app.loader.MapLoader;

import holdout.HoldoutRepository;

import java.util.Collections;
import java.util.Map;

import tasks.Task;

import text.StringUtils;

/**
 * Loads the remote config of the holdout group the user is in: the holdout is read first (from
 * its cache, or fetched when stale), then its values are asked for by the holdout's name.
 */
public final class ConfigCacheReader implements MapLoader {
    public final HoldoutRemoteConfigApi api;
    public final HoldoutRepository holdoutRepository;

    public ConfigCacheReader(HoldoutRemoteConfigApi api, HoldoutRepository holdoutRepository) {
        this.api = api;
        this.holdoutRepository = holdoutRepository;
    }

    /**
     * A user in no holdout (no holdout name) gets an empty map without a network call.
     */
    @Override
    public Task<Map<String, String>> load(Map<String, String> userProperties) {
        return holdoutRepository.getHoldout().onSuccessTask(task -> {
            String holdoutName = task.getResult().getHoldoutName();
            if (StringUtils.isEmpty(holdoutName)) {
                return Task.forResult(Collections.<String, String>emptyMap());
            }
            return api.getHoldoutRemoteConfig(holdoutName, userProperties);
        });
    }
}
