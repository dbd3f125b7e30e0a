/*
 * Sends the common share intent to one fixed app package, logs the share text, then launches it
 * with request code 8007.
 */
package app.share4

import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils

internal class MessengerShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        val messengerIntent = createShareIntent(sourceActivity, shareData)
        // Restricting the package means a missing app makes the launch throw, which
        // startShareActivity only logs.
        messengerIntent.setPackage("com.facebook.orca")
        ShareUtils.logShare(sourceActivity, shareData.config.shareText, true)
        startShareActivity(
            sourceActivity,
            messengerIntent,
            8007
        )
    }

}
