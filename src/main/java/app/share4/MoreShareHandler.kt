/*
 * Shows a bottom-sheet picker, inside the activity's BottomSheetLayout, listing apps that accept a
 * plain-text send. One BooleanHolder is shared by the pick listener and the dismiss listener. The
 * pick listener also receives the share data and deeplink context, so the content is not put on
 * the intent built here. If the layout is missing, the share is ended as not done.
 */
package app.share4

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import app.callbacks.CallbackDispatcher
import chooser.ShareSortMethod
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.config.share.model.ShareData
import com.flipboard.bottomsheet.BottomSheetLayout
import com.flipboard.bottomsheet.commons.IntentPickerSheetView
import app.deeplink3.DeeplinkContext
import reflect.BooleanHolder
import sharecompat.ShareIntentCompat
import shareprovider.ShareMediaProvider

internal class MoreShareHandler(shareMediaProvider: ShareMediaProvider) : ShareMediaActionHandler(shareMediaProvider) {

    override fun handleShare(
        sourceActivity: BaseActivity,
        shareData: ShareData,
        deeplinkContext: DeeplinkContext
    ) {
        val bottomSheetLayout = sourceActivity.findViewById<BottomSheetLayout>(R.id.bottomSheetLayout)
        // Without the layout there is nowhere to show the picker, so the share is finished with
        // false and nothing else runs.
        if (bottomSheetLayout == null) {
            Ln.e(TAG, "Failed to handle [ MORE ] share. BottomSheetLayout not found")
            finishShareActivity(sourceActivity, false)
            return
        }
        val itemPressed = BooleanHolder()
        val onShareItemPressed = MoreSharePickedListener(itemPressed, bottomSheetLayout, this, sourceActivity, shareData, deeplinkContext)

        val shareIntent = Intent()
            .setAction(Intent.ACTION_SEND)

        // Identify the calling package
        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", sourceActivity.packageName)
        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", sourceActivity.packageName)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Find the caller activity up the context chain
        var context = sourceActivity as Context?
        var sourceComponentName: ComponentName? = null
        // sourceActivity is itself an Activity, so the first pass matches and the loop ends after
        // one check.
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

        // The picker intent carries no text and no stream or clip data. Only its action and type
        // decide which apps are listed.
        shareIntent.setType("text/plain")
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.removeExtra(Intent.EXTRA_STREAM)
        ShareIntentCompat.removeClipData(shareIntent)

        val intentChooser = IntentPickerSheetView(
            sourceActivity, shareIntent, sourceActivity.resources.getString(R.string.share_title), onShareItemPressed
        )

        intentChooser.setFilter(CallbackDispatcher(11))
        intentChooser.setSortMethod(ShareSortMethod())

        // The sheet is shown before the dismiss listener is attached. That listener gets the same
        // BooleanHolder the pick listener received.
        bottomSheetLayout.showWithSheetView(intentChooser, null)

        val listener = BottomSheetDismissListener(this, sourceActivity, itemPressed)
        bottomSheetLayout.addOnSheetDismissedListener(listener)
    }

    companion object {
        private const val TAG = "ShareMediaActionHandler"
    }
}
