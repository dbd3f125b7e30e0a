/*
 * Dialog button callback that closes the dialog whose button was clicked and takes no other
 * action.
 */
package adapter;

import android.content.DialogInterface;

import app.ui.util.MessageDialogBuilder;

public final class CancelDismissDialogHandler extends MessageDialogBuilder.DialogCallbacks {
    @Override // app.ui.util.MessageDialogBuilder.DialogCallbacks
    public final void onButtonClick(final DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
