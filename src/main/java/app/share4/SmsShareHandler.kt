/*
 * Opens an SMS app with the share text, or ends the share as not done when no SMS app resolves.
 * When an image is set, it is attached as a content URI. The image and its read grant are added
 * only after the resolve check, so that check runs against the text-only intent.
 */
package app.share4

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.config.share.model.ShareData
import app.deeplink3.DeeplinkContext
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils
import java.io.File

internal class SmsShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {

        // ACTION_SENDTO with smsto: limits targets to messaging apps. "sms_body" is the extra key
        // such apps read for the prefilled text.
        val smsIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:")
            putExtra("sms_body", shareData.config.shareText)
        }

        val resolveInfo = smsIntent.resolveActivity(sourceActivity.packageManager)

        if (resolveInfo != null) {
            val shareImageFilePath = shareData.shareImageFilePath
            // Unlike createShareIntent, this skips an empty path as well as a null one.
            if (!shareImageFilePath.isNullOrEmpty()) {
                val authority = ShareUtils.getFileProviderAuthority(sourceActivity)
                val shareImageFile = File(shareImageFilePath)
                val shareImageUri = FileProvider.getUriForFile(sourceActivity, authority, shareImageFile)
                smsIntent.apply {
                    putExtra(Intent.EXTRA_STREAM, shareImageUri)
                    // This replaces any existing flags and leaves only the read grant. The
                    // explicit grant call below also covers the URI.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                ShareUtils.grantUriPermission(sourceActivity, smsIntent, shareImageUri)
            }

            startShareActivity(
                sourceActivity,
                smsIntent,
                8003
            )
        } else {
            Ln.e(TAG, "No SMS client to handle the share")
            // No client is available, so we finish the share.
            finishShareActivity(sourceActivity, false)
        }
    }

    companion object {
        private const val TAG = "ShareMediaActionHandler"
    }

}
