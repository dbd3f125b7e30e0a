/*
 * A launcher whose two launch entry points only write one info log line under TAG and start
 * nothing, whatever URI, string, launch data or context they receive.
 */
package co.sylavik.app.deeplink

import android.net.Uri
import co.sylavik.shared.Ln
import app.deeplink3.DeeplinkContext

class DummyDeeplinkLauncherImpl : AndroidDeeplinkLauncher() {

    companion object {
        const val TAG = "DummyDeeplinkLauncherImpl"
    }

    override fun launchDeeplink(deeplinkUri: Uri, launchData: AndroidDeeplinkLaunchData) {
        Ln.i(TAG, "launchDeeplink: not implemented")
    }

    override fun launchDeeplinkImpl(deeplink: String, launchData: AndroidDeeplinkLaunchData, deeplinkContext: DeeplinkContext?) {
        Ln.i(TAG, "launchDeeplink: not implemented")
    }
}
