/*
 * A dialog callback that, when the dialog button is clicked, hands a fixed manageSubscription
 * deep-link string to ActivityUtils.openDeeplinkByString with the stored activity.
 */
package app.ui.dialogs

import android.app.Activity
import android.content.DialogInterface
import co.sylavik.app.ui.screen.BaseActivity
import app.ui.util.ActivityUtils
import app.ui.util.MessageDialogBuilder

class ManageSubscriptionListener(baseActivity: BaseActivity) : MessageDialogBuilder.DialogCallbacks() {
    val activity: Activity = baseActivity

    override fun onButtonClick(dialog: DialogInterface) {
        ActivityUtils.openDeeplinkByString(activity, "{{APPLICATION_ID}}://manageSubscription")
    }
}
