/*
 * Defines the base type for the share-channel handlers and the helpers they use. A subclass's
 * handleShare builds an intent, often through createShareIntent, and launches it through
 * startShareActivity with a request code for its channel. It calls finishShareActivity when no app
 * can take the share. Both the launch and finish helpers branch on the concrete activity type, so
 * a new screen that shares has to be added to them.
 */
package app.share4

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.circles.invite.ShareResultListener
import co.sylavik.app.deeplink.DeepLinkHandlerActivity
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.alnotra.AlnoTraActivity
import co.sylavik.app.ui.screen.circles.invite.CircleInviteActivity
import co.sylavik.app.ui.screen.share.GenericShareActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.config.share.model.ShareData
import co.sylavik.shared.util.RuntimeAssert
import app.deeplink3.DeeplinkContext
import sharecompat.ShareIntentCompat
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils
import java.io.File

abstract class ShareMediaActionHandler internal constructor(val shareMediaProvider: ShareMediaProvider) {

    /**
     * Handle the provided share channel
     */
    abstract fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    )

    /**
     * This does nothing by default. OtherShareHandler overrides it to send to the package passed
     * in.
     */
    open fun handleShareAction(sourceActivity: BaseActivity, appPackage: String, shareData: ShareData) {
        // Override if needed
    }

    companion object {

        /**
         * Builds an ACTION_SEND intent carrying the share text and any non-blank email subject.
         * When shareData has an image path, it adds that file as a content URI. The calling
         * package and activity are written under both the androidx and the support-library keys.
         */
        @JvmStatic
        fun createShareIntent(
            sourceActivity: BaseActivity,
            shareData: ShareData
        ): Intent {
            val shareIntent = Intent()
                .setAction(Intent.ACTION_SEND)

            // Identify the calling package
            shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", sourceActivity.packageName)
            shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", sourceActivity.packageName)
            // This flag does not survive: the final flags assignment below replaces every flag set
            // before it.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // Find the caller activity up the context chain
            var context = sourceActivity as Context?
            var sourceComponentName: ComponentName? = null
            // sourceActivity is an Activity, so the loop stops on its first pass.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    sourceComponentName = (context as Activity).componentName
                    break
                }
                context = (context as ContextWrapper).baseContext
            }
            if (sourceComponentName != null) {
                shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", sourceComponentName)
                shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", sourceComponentName)
            }

            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareData.config.shareText as CharSequence?)

            // Pass the email subject if it was specified
            val emailSubject = shareData.config.appInviteEmailSubject
            // Blank subjects such as "  " are skipped, so no empty subject extra is sent.
            if (emailSubject != null && !emailSubject.isBlank()) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareData.config.appInviteEmailSubject)
            }

            var imageUris: ArrayList<Uri>? = null
            // Currently we support only one image
            val shareImageFilePath = shareData.shareImageFilePath
            if (shareImageFilePath != null) {
                val authority = ShareUtils.getFileProviderAuthority(sourceActivity)
                val shareImageFile = File(shareImageFilePath)
                val shareImageUri = FileProvider.getUriForFile(sourceActivity, authority, shareImageFile)
                shareIntent.type = "image/*"
                if (shareImageUri != null) {
                    imageUris = ArrayList()
                    imageUris.add(shareImageUri)
                }
            }

            val isMultipleImage = imageUris != null && imageUris.size > 1
            if (isMultipleImage) {
                shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                ShareIntentCompat.migrateExtraStreamToClipData(shareIntent, imageUris)
            } else {
                shareIntent.action = Intent.ACTION_SEND
                // With one image, the URI is set as EXTRA_STREAM and copied into ClipData so the
                // read grant covers it. With none, both are removed.
                if (imageUris != null && !imageUris.isEmpty()) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris[0])
                    ShareIntentCompat.migrateExtraStreamToClipData(shareIntent, imageUris)
                } else {
                    shareIntent.removeExtra(Intent.EXTRA_STREAM)
                    ShareIntentCompat.removeClipData(shareIntent)
                }
            }
            // This is an assignment, not addFlags, so only the read grant remains. That grant lets
            // the receiving app open the content URI.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            return shareIntent
        }

        /**
         * Launches the intent for a result only from DeepLinkHandlerActivity or
         * GenericShareActivity. Any other activity gets a debug crash and nothing starts.
         */
        @JvmStatic
        fun startShareActivity(
            sourceActivity: BaseActivity,
            intent: Intent,
            requestCode: Int
        ) {
            if (sourceActivity is DeepLinkHandlerActivity) {
                try {
                    sourceActivity.startActivityForResult(intent, requestCode)
                } catch (exception: Exception) {
                    // Launch errors, such as a package-restricted intent whose app is absent, are
                    // only logged. The share is not finished here.
                    Ln.e(TAG, exception, "Cannot start Share Media Intent")
                }
            } else if (sourceActivity is GenericShareActivity) {
                try {
                    sourceActivity.startActivityForResult(intent, requestCode)
                } catch (exception: Exception) {
                    Ln.e(TAG, exception, "Cannot start Share Media Intent")
                }
            } else {
                RuntimeAssert.crashInDebug("Error starting medium share screen")
            }

        }

        /**
         * Reports the outcome by activity type. The deep-link screen gets handOverExtrasAndFinish,
         * and GenericShareActivity only sets RESULT_OK or RESULT_CANCELED. CircleInviteActivity is
         * told through ShareResultListener with false as the second argument, and AlnoTraActivity
         * gets nothing.
         */
        @JvmStatic
        fun finishShareActivity(
            sourceActivity: BaseActivity,
            hasTriggerReengagement: Boolean
        ) {
            if (sourceActivity is DeepLinkHandlerActivity) {
                sourceActivity.handOverExtrasAndFinish(hasTriggerReengagement)
            } else if (sourceActivity is GenericShareActivity) {
                // setResult on its own does not close the activity.
                sourceActivity.setResult(if (hasTriggerReengagement) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            } else if (sourceActivity is CircleInviteActivity) {
                (sourceActivity as ShareResultListener).onShareResult(hasTriggerReengagement, false)
            } else if (sourceActivity is AlnoTraActivity) {
                // Nothing to do for this screen.
            } else {
                RuntimeAssert.crashInDebug("Error finishing medium share screen")
            }
        }

        private val TAG = "ShareMediaActionHandler"
    }
}
