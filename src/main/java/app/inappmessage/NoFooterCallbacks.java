package app.inappmessage;

import app.ui.util.MessageDialogBuilder;

/** A message without footer buttons: cancelling the dialog runs only its dismiss action. */
public final class NoFooterCallbacks extends MessageDialogBuilder.DialogCallbacks {
    public final InAppMessageBuilder.MessageDialog dialog;

    public NoFooterCallbacks(InAppMessageBuilder.MessageDialog dialog) {
        this.dialog = dialog;
    }

    /** Called when the dialog is cancelled. */
    @Override
    public void onShow() {
        dialog.dismissAction.run();
    }
}
