/*
 * Maps MessageDialogBuilder callbacks onto optional lambdas. Showing, cancelling and a button
 * click each run their lambda if it is set, and a null lambda does nothing.
 */
package app.ui.dialogs

import android.app.Activity
import android.content.DialogInterface
import co.sylavik.app.SylaVikApplication
import app.ui.util.MessageDialogBuilder

class ReportIssueListener(
    val dismissAction: (() -> Unit)?,
    val positiveAction: ((Activity) -> Unit)?,
    val activity: Activity,
    val cancelAction: (() -> Unit)?,
    val showAction: (() -> Unit)?
) : MessageDialogBuilder.DialogCallbacks() {


    override fun onShow() {
        showAction?.invoke()
    }

    override fun onCancel(di: DialogInterface?) {
        cancelAction?.invoke()
    }

    /**
     * Each time onDismiss fires, positiveAction gets the activity if it was given. Otherwise the
     * app component's support navigator opens support.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (positiveAction != null) {
            positiveAction.invoke(activity)
        } else {
            val supportNavigator = SylaVikApplication.getAppComponent(activity).supportNavigator()
            supportNavigator.showSupport(activity)
        }
    }

    override fun onButtonClick(dialog: DialogInterface) {
        dismissAction?.invoke()
    }
}
