/*
 * Sends an "InAppMessage Viewed" analytics event with the message id when the dialog is shown, but
 * only for dialogs that enable event tracking.
 */
package app.inappmessage;

import android.content.DialogInterface;

import analytics.Analytics;

public final class InAppMessageShowListener implements DialogInterface.OnShowListener {
    public final InAppMessageBuilder.MessageDialog dialog;

    public InAppMessageShowListener(InAppMessageBuilder.MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        InAppMessageBuilder.MessageDialog messageDialog = this.dialog;
        // With trackEvents false, showing the dialog sends nothing.
        if (messageDialog.trackEvents) {
            messageDialog.builder.analytics.track("InAppMessage Viewed", new Analytics.EventProperties("Id", messageDialog.message.getId()));
        }
    }
}
