package app.holdout;

import co.sylavik.shared.config.remoteconfig.repositorybased.holdout.data.model.json.HoldoutConfigJson;

import java.util.Map;

import tasks.Task;

/**
 * Remote config of a holdout group, and the user's holdout assignment, from the user's properties.
 */
public interface HoldoutRemoteConfigApi {

    Task<Map<String, String>> getHoldoutRemoteConfig(String holdoutName, Map<String, String> userProperties);

    Task<HoldoutConfigJson> getHoldoutConfigAssignment(Map<String, String> userProperties);
}
