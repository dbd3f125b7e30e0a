/*
 * Turns the common share intent into a story action for one fixed app. It keeps the package,
 * replaces the action and moves the image URI into the intent's data, then starts the intent with
 * request code 8005, the same code the feed handler uses.
 */
package app.share4

import android.content.Intent
import android.net.Uri
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils

internal class InstagramStoryShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        val instagramStoryIntent = createShareIntent(sourceActivity, shareData)
        instagramStoryIntent.setPackage("com.instagram.android")
        instagramStoryIntent.action = STORY_ACTION
        instagramStoryIntent.setDataAndType(
            instagramStoryIntent.getExtras()?.get(Intent.EXTRA_STREAM) as Uri,
            instagramStoryIntent.getType()
        )
        ShareUtils.logShare(sourceActivity, shareData.config.shareText, true)
        startShareActivity(
            sourceActivity,
            instagramStoryIntent,
            8005
        )
    }

    companion object {
        private val STORY_ACTION = "com.instagram.share.ADD_TO_STORY"
    }
}
