/*
 * Logs the share link and shows a confirmation snackbar over the activity's content view for the
 * copy-link channel. The snackbar has no timeout of its own. A task scheduled four seconds later
 * on the UI thread passes it, with this handler and the activity, to TaskDispatcher.
 */
package app.share4

import android.view.View
import android.view.ViewGroup
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.config.share.model.ShareData
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.deeplink3.DeeplinkContext
import app.camera.TaskDispatcher
import shareprovider.ShareMediaProvider
import shareutil.ShareUtils
import app.snackbar.ShareSnackbar
import snackbar.ConfirmationSnackbarView
import tasks.Task as Task2

internal class CopyLinkShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        ShareUtils.logShare(sourceActivity, shareData.config.shareLink, false)
        val sheetHost = sourceActivity.getString(R.string.generic_share_copy_link_confirmation)
        // The resource text is formatted with an empty argument array, so nothing is substituted
        // into it.
        val confirmationSheetText = String.format(sheetHost, arrayOf<Any>())

        val activityContentView = sourceActivity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        val snackUi = ConfirmationSnackbarView(sourceActivity).apply {
            setMessage(confirmationSheetText)
        }

        val copyLinkConfirmationSnack = ShareSnackbar(activityContentView, snackUi).apply {
            // With an indefinite duration, only the delayed task below acts on the snackbar once
            // it is shown.
            setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
            show()
        }

        // The continuation runs after 4,000 ms on the UI executor, because the snackbar is a view.
        // It returns null since no value is passed on.
        Task2.delay(4_000L).continueWith({ completed ->
            TaskDispatcher(1, copyLinkConfirmationSnack, this, sourceActivity).onResult(completed.result)
            null
        }, Task2.UI_THREAD_EXECUTOR)

    }


}
