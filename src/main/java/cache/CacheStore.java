package cache;

import co.sylavik.shared.config.remoteconfig.repositorybased.holdout.data.model.json.HoldoutConfigJson;

import java.util.Map;

import tasks.Task;

/**
 * Where the holdout repository gets the user's holdout assignment: it hands the user's properties
 * and stores the assignment the task gives (the backend's, HoldoutRemoteConfigApi's
 * getHoldoutConfigAssignment).
 */
public interface CacheStore {
    /** The holdout assignment for the user's properties. */
    Task<HoldoutConfigJson> update(Map<String, String> userProperties);
}
