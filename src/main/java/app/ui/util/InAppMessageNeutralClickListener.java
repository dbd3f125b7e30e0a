/*
 * Handles a neutral-button click on a dialog from MessageDialogBuilder: it first notifies the
 * builder's headerSection callbacks, then records an analytics event carrying the in-app message
 * id, then dismisses the dialog if the builder asks for it.
 */
package app.ui.util;

import android.content.DialogInterface;

import analytics.Analytics;
import text.StringUtils;

public final class InAppMessageNeutralClickListener implements DialogInterface.OnClickListener {
    public final MessageDialogBuilder dialog;

    public InAppMessageNeutralClickListener(MessageDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageDialogBuilder builder = this.dialog;
        MessageDialogBuilder.DialogCallbacks dialogCallbacks = builder.headerSection;
        if (dialogCallbacks != null) {
            dialogCallbacks.onButtonClick(dialogInterface);
        }
        // Dialogs with a null or empty message id send no analytics event.
        if (!StringUtils.isEmpty(builder.inAppMessageId)) {
            Analytics.track("InAppMessage Neutral Clicked", new Analytics.EventProperties("Id", builder.inAppMessageId), true);
        }
        if (builder.dismissOnClick) {
            dialogInterface.dismiss();
        }
    }
}
