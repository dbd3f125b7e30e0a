/*
 * Sends the common share intent to one fixed app package with request code 8005, after logging the
 * share text.
 */
package app.share4

import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils

internal class InstagramShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        val instagramIntent = createShareIntent(sourceActivity, shareData)
        // Only this package can receive the intent. If it is absent, the launch failure is logged
        // by startShareActivity and the share is not finished.
        instagramIntent.setPackage("com.instagram.android")
        ShareUtils.logShare(sourceActivity, shareData.config.shareText, true)
        startShareActivity(
            sourceActivity,
            instagramIntent,
            8005
        )
    }
}
