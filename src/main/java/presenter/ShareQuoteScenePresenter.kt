package presenter

import android.net.Uri
import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import mvp.BasePresenter
import mvp.View2

/**
 * The share quote scene's presenter: a tap on the quote or its share button launches the scene's
 * deeplink, unless the scene's deeplink handler takes it first.
 */
class ShareQuoteScenePresenter(val deeplinkLauncher: AndroidDeeplinkLauncher) : BasePresenter<View2>() {

    fun launchDeeplink(deeplink: String, launchData: AndroidDeeplinkLaunchData) {
        deeplinkLauncher.launchDeeplink(Uri.parse(deeplink), launchData)
    }
}
