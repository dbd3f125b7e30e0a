/*
 * Forwards a dialog's dismissal to the ActionListener given at construction by calling its
 * onDismiss2; the dialog passed to onDismiss is not used.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import app.tasks2.ActionListener;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final ActionListener listener;

    public DismissCallback(ActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ActionListener actionListener = this.listener;
        actionListener.onDismiss2();
    }
}
