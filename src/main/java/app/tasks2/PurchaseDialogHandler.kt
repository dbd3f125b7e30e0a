/*
 * Drives the dialogs of one purchase attempt for sku as an ActionListener. onRetry shows a
 * blocking spinner, onConfirm closes it and shows an alert about cancelling the previous
 * subscription, and onDismiss2 closes it and reports premium status to the callback. The
 * progressDialog field is the state these three share: the spinner exists only after onRetry, and
 * with none shown the dismiss calls do nothing. The alert registers DismissCallback wrapping this
 * handler as its dismiss listener.
 */
package app.tasks2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import app.ui.dialogs.CheckedChangeListener
import app.ui.dialogs.DismissCallback
import app.ui.dialogs.ManageSubscriptionListener
import app.ui.util.DimensionUtils
import app.ui.util.MessageDialogBuilder
import co.thefab.mind.R
import co.sylavik.app.billing.AndroidPurchaseManager

class PurchaseDialogHandler(
    private val purchaseManager: AndroidPurchaseManager,
    private val callback: TrialCallback,
    private val sku: String,
) : ActionListener {

    override fun onConfirm() {
        // Closes the spinner from onRetry, if any, before the alert appears.
        progressDialog?.dismiss()
        val dialogHelper = purchaseManager.dialogHelper
        val activity = purchaseManager.activity
        val alertCheckbox = CheckBox(activity).apply {
            setText(R.string.lifetime_sub_alert_checkbox)
            setPadding(DimensionUtils.dpToPx(10), 0, 0, 0)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // A negative left margin of 8 dp shifts the box left, while the 10 dp padding
                // above spaces its label from it.
                setMargins(-DimensionUtils.dpToPx(8), 0, 0, 0)
            }
        }
        val alertDialogBuilder = MessageDialogBuilder(activity)
        alertDialogBuilder.setNeutralText(R.string.manage_subscription)
        alertDialogBuilder.setPositiveTextColor(R.color.dark_pink_five)
        alertDialogBuilder.setPositiveText(R.string.ok_got_it)
        alertDialogBuilder.setNegativeTextColor(R.color.dark_pink_five)
        alertDialogBuilder.enabled = false
        alertDialogBuilder.cancelable = false
        alertDialogBuilder.headerSection = ManageSubscriptionListener(activity)
        val customViews = alertDialogBuilder.TextSectionBuilder(alertDialogBuilder)
            .also {
                it.setText(R.string.lifetime_sub_alert_title)
                it.setTextColor(R.color.dark_pink_five)
            }
            .toContent()
        customViews.addSizedText(activity.getString(R.string.cancel_previous_sub_alert_message), 0, -1)
        // A 22 dp spacer and the checkbox are appended to the section's views before buildDialog,
        // so both end up in the dialog's content.
        val spacer = View(activity).apply { minimumHeight = DimensionUtils.dpToPx(22) }
        val views = customViews.views
        views.add(spacer)
        views.add(alertCheckbox)
        val alertDialog = customViews.buildDialog()
        alertDialog.setOnDismissListener(DismissCallback(this))
        alertDialog.show()
        val positiveButton = alertDialog.getButton(-2)
        // The checkbox listener is handed this button, which is the only path shown here for
        // changing the button's state.
        alertCheckbox.setOnCheckedChangeListener(
            CheckedChangeListener(
                0,
                dialogHelper,
                positiveButton
            )
        )
        // The button starts faded to 0.2 alpha, disabled and not activated.
        positiveButton.alpha = 0.2f
        positiveButton.isEnabled = false
        positiveButton.isActivated = false
    }

    /**
     * Reports whether the user is premium now as the result for sku.
     */
    override fun onDismiss2() {
        progressDialog?.dismiss()
        // The result is read from the stored premium state at dismiss time, not from any purchase
        // response.
        val success = purchaseManager.userStorage.isPremium()
        callback.onSuccess(sku, success)
    }

    override fun onRetry() {
        val activity = purchaseManager.activity
        // The spinner is not cancelable and has a transparent window background, so only the
        // layout's spinner shows and it stays until onConfirm or onDismiss2 closes it.
        progressDialog = Dialog(activity).apply {
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.layout_spinner_progress)
            show()
        }
    }

    /**
     * Spinner shown by onRetry, null until then; the other two callbacks dismiss it when present.
     */
    private var progressDialog: Dialog? = null
}
