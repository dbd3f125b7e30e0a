/*
 * Builds the app's standard alert dialogs on top of MessageDialogBuilder. createReportIssueDialog
 * returns a configured builder rather than a dialog, and createErrorDialog adds a title and a
 * message to it. createConfirmationDialog builds its own builder, and
 * createSimpleConfirmationDialog calls it with no negative action. Each dialog chains a
 * TextSectionBuilder for the title into toTextMessage for the body and ends with buildDialog,
 * which returns the AlertDialog without showing it, so callers must call show(). Button callbacks
 * reach the caller through the DialogCallbacks object assigned to headerSection.
 */
package app.ui.dialogs

import android.app.Activity
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import co.thefab.mind.R
import co.sylavik.app.ui.screen.BaseActivity
import app.ui.util.MessageDialogBuilder
import androidx.core.content.ContextCompat

class AlertDialogs {

    /**
     * A named companion, so the factories are called as AlertDialogs.createErrorDialog(...) from
     * Kotlin without an instance.
     */
    companion object DialogFactory {

        fun createReportIssueDialog(
            activity: Activity,
            @ColorRes textColor: Int = R.color.code_gray_2,
            textColorInt: Int? = null,
            dismissAction: (() -> Unit)? = null,
            positiveAction: ((Activity) -> Unit)? = null,
            cancelAction: (() -> Unit)? = null,
            showAction: (() -> Unit)? = null
        ): MessageDialogBuilder {

            val builder = MessageDialogBuilder(activity)
            builder.negativeText = activity.getString(R.string.report_issue)

            // An explicit color int wins over the textColor resource. When neither is passed, the
            // default code_gray_2 resource is resolved with ContextCompat.getColor.
            if (textColorInt != null) {
                builder.neutralTextColor = textColorInt
            } else {
                builder.neutralTextColor = ContextCompat.getColor(activity, textColor)
            }
            // ReportIssueListener receives all four callbacks plus the activity, which it needs to
            // open support when no positiveAction is given.
            builder.headerSection = ReportIssueListener(dismissAction, positiveAction, activity, cancelAction, showAction)
            return builder
        }

        fun createErrorDialog(activity: BaseActivity, @ColorInt textColor: Int, dismissAction: (() -> Unit)?, positiveAction: ((Activity) -> Unit)?): AlertDialog {
            val builder = createReportIssueDialog(activity,
                    textColorInt = textColor,
                    dismissAction = dismissAction,
                    positiveAction = positiveAction).apply {
                cancelable = false
                setNeutralText(R.string.close)
                positiveTextColor = textColor
            }
            val titleSection = builder.TextSectionBuilder(builder)
            titleSection.setText(R.string.alert_error_title)
            val messageSection = titleSection.toTextMessage()
            messageSection.setText(R.string.alert_error_description)
            return messageSection.buildDialog()
        }

        fun createConfirmationDialog(
            activity: BaseActivity,
            confirmationTitle: String,
            confirmationText: String,
            positiveText: String,
            neutralText: String,
            positiveAction: () -> Unit,
            negativeAction: (() -> Unit)?
        ): AlertDialog {
            val builder = MessageDialogBuilder(activity)
            builder.neutralText = neutralText
            builder.setPositiveTextColor(R.color.lipstick_red)
            // CallbackDialogListener runs positiveAction on a button click and runs
            // negativeAction, when it is non-null, only on cancel.
            builder.headerSection = CallbackDialogListener(positiveAction, negativeAction)
            builder.positiveText = positiveText
            builder.setNegativeTextColor(R.color.code_gray_2)
            val titleSection = builder.TextSectionBuilder(builder)
            titleSection.text = confirmationTitle
            titleSection.setTextColor(R.color.lipstick_red)
            // The size 24 is read in sp because of the unit set on the next line, so it scales
            // with the user's font-size setting.
            titleSection.textSize = 24
            titleSection.textSizeUnit = TypedValue.COMPLEX_UNIT_SP
            val messageSection = titleSection.toTextMessage()
            messageSection.text = confirmationText
            messageSection.setTextColor(R.color.dove_gray)
            return messageSection.buildDialog()
        }

        fun createSimpleConfirmationDialog(
            activity: BaseActivity,
            confirmationTitle: String,
            confirmationText: String,
            positiveText: String,
            neutralText: String,
            callback: (() -> Unit)
        ): AlertDialog {
            // Passing null as negativeAction means that cancelling this dialog runs no callback.
            return createConfirmationDialog(activity, confirmationTitle, confirmationText, positiveText, neutralText, callback, null)
        }
    }
}
