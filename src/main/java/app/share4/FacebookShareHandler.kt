/*
 * Sends the common share intent from createShareIntent to one fixed app package, logs the share
 * text, then starts it with request code 8006.
 */
package app.share4

import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils

internal class FacebookShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        val facebookIntent = createShareIntent(sourceActivity, shareData)
        // This limits resolution to that one package. If the app is not installed, the launch
        // throws and startShareActivity catches and logs it.
        facebookIntent.setPackage("com.facebook.katana")
        ShareUtils.logShare(sourceActivity, shareData.config.shareText, true)
        startShareActivity(
            sourceActivity,
            facebookIntent,
            8006
        )
    }
}
