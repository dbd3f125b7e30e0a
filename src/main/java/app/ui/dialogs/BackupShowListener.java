/*
 * Wires the Select and Cancel buttons of a BackupDeviceDialog once it is shown, since getButton
 * only returns them from then on. Select hands the checked backup to the BackupRestoreActivity
 * held as the dispatcher's target, and Cancel closes the dialog.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import app.dispatch5.CallbackDispatcher;
import co.sylavik.shared.feature.backup.domain.model.BackupData;

public final class BackupShowListener implements DialogInterface.OnShowListener {
    public final CallbackDispatcher listener;
    public final BackupDeviceDialog dialog;

    public BackupShowListener(BackupDeviceDialog backupDeviceDialog, CallbackDispatcher callbackDispatcher) {
        this.dialog = backupDeviceDialog;
        this.listener = callbackDispatcher;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BackupDeviceDialog dialog = this.dialog;
        Button f = dialog.getButton(-1);
        f.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.getContext(), R.color.theme_color_accent));
        // Setting the button's own click listener replaces AlertDialog's default handling, so the
        // dialog no longer closes by itself on Select; it closes below only when restoreMode is
        // true.
        f.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With no dispatcher, Select does nothing and the dialog stays open.
                if (BackupShowListener.this.listener != null) {
                    BackupData selectedBackup = BackupShowListener.this.dialog.deviceList.getSelectedBackup();
                    // The dispatcher's target must be a BackupRestoreActivity, or this cast throws
                    // ClassCastException.
                    BackupRestoreActivity backupRestoreActivity = (BackupRestoreActivity) ((CallbackDispatcher) BackupShowListener.this.listener).target;
                    int unusedCode = BackupRestoreActivity.UNUSED_CODE;
                    backupRestoreActivity.onRestoreNowClicked(selectedBackup);
                    BackupDeviceDialog dialog = BackupShowListener.this.dialog;
                    if (dialog.restoreMode) {
                        dialog.dismiss();
                    }
                }
            }
        });
        Button f2 = dialog.getButton(-2);
        f2.setTextColor(androidx.core.content.ContextCompat.getColor(dialog.getContext(), R.color.warm_grey_five));
        f2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BackupShowListener.this.dialog.dismiss();
            }
        });
    }
}
