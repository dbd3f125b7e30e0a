/*
 * Starts an email composer filled in with the invite subject and body, or ends the share as not
 * done when no app can take it.
 */
package app.share4

import android.content.Intent
import android.net.Uri
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider

internal class EmailShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        val subject = shareData.config.appInviteEmailSubject
        val mailText = shareData.config.appInviteEmailContent
        // ACTION_SENDTO with a bare mailto: URI matches only apps that handle email addresses, so
        // general share targets are not offered.
        val shareIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, mailText)
        }

        // This check comes first because starting an intent that resolves to no app fails. Request
        // code 8000 marks this channel's result.
        if (shareIntent.resolveActivity(sourceActivity.packageManager) != null) {
            startShareActivity(
                sourceActivity,
                shareIntent,
                8000
            )
        } else {
            Ln.e(TAG, "No Email client to handle the share")
            // No client is available, so we finish the share.
            finishShareActivity(sourceActivity, false)
        }
    }

    companion object {
        private const val TAG = "ShareMediaActionHandler"
    }
}
