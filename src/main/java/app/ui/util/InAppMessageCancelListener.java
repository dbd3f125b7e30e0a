/*
 * On dialog cancel, invokes the builder's headerSection callbacks when they are set and does
 * nothing when they are null.
 */
package app.ui.util;

import android.content.DialogInterface;

public final class InAppMessageCancelListener implements DialogInterface.OnCancelListener {
    public final MessageDialogBuilder dialog;

    public InAppMessageCancelListener(MessageDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The builder field is read at cancel time, so callbacks set after construction still
        // apply.
        MessageDialogBuilder.DialogCallbacks dialogCallbacks = dialog.headerSection;
        if (dialogCallbacks != null) {
            dialogCallbacks.onShow();
        }
    }
}
