/*
 * Loads secondary remote config values for the given user properties from the backend service,
 * logs the request, and wraps the backend task with the shared default error handling.
 */
package app.remoteconfig2

import app.config.ConfigLoader
import tasks.Task
import co.sylavik.app.config.rc.remote.RemoteConfigBackendService
import co.sylavik.shared.Ln
import co.sylavik.shared.data.source.remote.RemoteCallHelper

class SecondaryRemoteConfigApiImpl(
    private val backendService: RemoteConfigBackendService
) : ConfigLoader {

    override fun load(userProperties: MutableMap<String, String>): Task<MutableMap<String, String>?> {
        Ln.i(TAG, "Performing SecondaryRemoteConfig request (online)")
        // The task's map can be null, as the return type allows.
        return RemoteCallHelper.withDefaultErrorHandling(backendService.getRemoteConfigValue(userProperties))
    }

    companion object {
        private const val TAG = "SecondaryRemoteConfigApiImpl"
    }
}
