/*
 * Sends the common share intent to one fixed app package, logs the share text, then starts it with
 * request code 8004.
 */
package app.share4

import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils

internal class WhatsAppShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        val whatsAppIntent = createShareIntent(sourceActivity, shareData)
        // If that package is missing, the launch throws and startShareActivity logs it. The share
        // is not finished.
        whatsAppIntent.setPackage("com.whatsapp")
        ShareUtils.logShare(sourceActivity, shareData.config.shareText, true)
        startShareActivity(
            sourceActivity,
            whatsAppIntent,
            8004
        )
    }


}
