/*
 * Handles shares to an app chosen at run time. The plain handleShare entry point only raises a
 * debug crash, while handleShareAction sends the common share intent to the given package with
 * request code 8008.
 */
package app.share4

import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import co.sylavik.shared.util.RuntimeAssert
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider

internal class OtherShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        // On this path no intent is started and finishShareActivity is not called.
        RuntimeAssert.crashInDebug(
            "Failed to handle share action for OTHER option.\nMake sure to call handleShareAction(sourceActivity: BaseActivity, appPackage: String, shareData: ShareData) for this kind of share"
        )

    }

    override fun handleShareAction(
        sourceActivity: BaseActivity,
        appPackage: String,
        shareData: ShareData
    ) {
        val shareIntent = createShareIntent(sourceActivity, shareData)
        shareIntent.setPackage(appPackage)
        startShareActivity(
            sourceActivity,
            shareIntent,
            8008
        )
    }
}
