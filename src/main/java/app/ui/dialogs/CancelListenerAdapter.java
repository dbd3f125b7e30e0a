/*
 * Turns a dialog cancel into the SyncRequest callback's onErrorOrDismiss, which is the same call
 * SyncAction makes on failure.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public final class CancelListenerAdapter implements DialogInterface.OnCancelListener{
    public final SyncRequest.Callback listener;

    public CancelListenerAdapter(SyncRequest.Callback listener){
        this.listener = listener;
    }
    @Override
    public final void onCancel(DialogInterface dialogInterface){
        this.listener.onErrorOrDismiss();
    }
}
