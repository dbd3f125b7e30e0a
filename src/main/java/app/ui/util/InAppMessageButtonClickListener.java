package app.ui.util;

import android.content.DialogInterface;

import analytics.Analytics;
import text.StringUtils;

/**
 * Click on the positive (kind 1) or negative (kind 2) button of a MessageDialogBuilder dialog.
 * The positive button carries the decline text and reaches DialogCallbacks.onCancel; the negative
 * one reaches onDismiss.
 */
public final class InAppMessageButtonClickListener implements DialogInterface.OnClickListener {
    public final MessageDialogBuilder dialog;
    public final int kind;

    public InAppMessageButtonClickListener(MessageDialogBuilder dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MessageDialogBuilder builder = this.dialog;
        MessageDialogBuilder.DialogCallbacks dialogCallbacks = builder.headerSection;
        if (dialogCallbacks != null) {
            if (kind == 1) {
                dialogCallbacks.onCancel(dialogInterface);
            } else {
                dialogCallbacks.onDismiss(dialogInterface);
            }
        }
        // As for the neutral button, only dialogs tied to an in-app message id are tracked.
        if (!StringUtils.isEmpty(builder.inAppMessageId)) {
            Analytics.track(kind == 1 ? "InAppMessage Positive Clicked" : "InAppMessage Negative Clicked",
                    new Analytics.EventProperties("Id", builder.inAppMessageId), true);
        }
        if (builder.dismissOnClick) {
            dialogInterface.dismiss();
        }
    }
}
