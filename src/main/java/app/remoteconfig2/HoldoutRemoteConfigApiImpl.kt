/*
 * Fetches holdout remote config from the backend service, either the values for one named holdout
 * or the user's holdout assignment. Both calls send the given user properties, log the request,
 * and wrap the backend task with the shared default error handling before returning it.
 */
package app.remoteconfig2

import app.holdout.HoldoutRemoteConfigApi
import tasks.Task
import co.sylavik.app.config.rc.remote.RemoteConfigBackendService
import co.sylavik.shared.Ln
import co.sylavik.shared.config.remoteconfig.repositorybased.holdout.data.model.json.HoldoutConfigJson
import co.sylavik.shared.data.source.remote.RemoteCallHelper

class HoldoutRemoteConfigApiImpl(
    private val backendService: RemoteConfigBackendService
) : HoldoutRemoteConfigApi {

    override fun getHoldoutRemoteConfig(holdoutName: String, userProperties: MutableMap<String, String>): Task<MutableMap<String, String>?> {
        Ln.i(TAG, "Performing HoldoutRemoteConfig request (online)")
        // The result map can be null, as the return type allows.
        return RemoteCallHelper.withDefaultErrorHandling(backendService.getHoldoutRemoteConfigValue(holdoutName, userProperties))
    }

    override fun getHoldoutConfigAssignment(userProperties: MutableMap<String, String>): Task<HoldoutConfigJson> {
        Ln.i(TAG, "Performing HoldoutRemoteConfig request (online)")
        // The assignment comes back as the parsed HoldoutConfigJson model rather than a string
        // map.
        return RemoteCallHelper.withDefaultErrorHandling(backendService.getHoldoutRemoteConfigAssignment(userProperties))
    }

    companion object {
        private const val TAG = "HoldoutRemoteConfigApiImpl"
    }
}
