/*
 * Finishes FeedbackDialog setup once the dialog is shown. It stores the positive button on the
 * dialog, colours it, and enables it only if the feedback field already holds text.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import co.thefab.mind.R;
import text.StringUtils;

public final class FeedbackDialogShowListener implements DialogInterface.OnShowListener {
    public final FeedbackDialog dialog;
    public final Context context;

    public FeedbackDialogShowListener(FeedbackDialog feedbackDialog, FragmentActivity context) {
        this.dialog = feedbackDialog;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FeedbackDialog feedbackDialog = this.dialog;
        // getButton only yields the button after the dialog is shown, which is why this runs here
        // and not in the constructor.
        feedbackDialog.positiveButton = feedbackDialog.getButton(-1);
        feedbackDialog.positiveButton.setTextColor(this.context.getResources().getColor(R.color.topaz));
        if (feedbackDialog.positiveButton != null) {
            String trim = feedbackDialog.feedbackEditText.getText().toString();
            feedbackDialog.positiveButton.setEnabled(!StringUtils.isEmpty(trim));
        }
    }
}
