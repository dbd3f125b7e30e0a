/*
 * Builds an alert dialog that lists backups as checkable device rows, with a large custom title, a
 * Select button and a Cancel button. Both buttons are created with no click handler.
 * BackupShowListener, installed as the show listener, attaches the real handlers once the dialog
 * is shown and reads the chosen backup back out of deviceList. It also reads restoreMode to decide
 * whether Select closes the dialog as well.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import co.sylavik.app.ui.views.DeviceItem;
import co.sylavik.app.ui.views.DeviceListView;
import app.dispatch5.CallbackDispatcher;
import app.ui.util.DimensionUtils;
import text.StringUtils;
import co.sylavik.shared.feature.backup.domain.model.BackupData;

import java.util.List;

public final class BackupDeviceDialog extends AlertDialog {
    public final DeviceListView deviceList;
    public boolean restoreMode;

    /**
     * z becomes restoreMode. With an empty list no row is added and nothing starts checked.
     */
    public BackupDeviceDialog(BackupRestoreActivity backupRestoreActivity, List<BackupData> list, CallbackDispatcher callbackDispatcher, boolean z) {
        super(backupRestoreActivity, 0);
        boolean firstChecked = false;
        this.restoreMode = z;
        TextView textView = new TextView(backupRestoreActivity);
        textView.setTextSize(20.0f);
        textView.setPadding(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(20), 0, DimensionUtils.dpToPx(14));
        textView.setText(getContext().getString(R.string.backup_restore_journey_dialog_title));
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(backupRestoreActivity, R.color.black_87pc));
        textView.setTypeface(StringUtils.getTypeface());
        View inflate = View.inflate(backupRestoreActivity, R.layout.dialog_choose_device, null);
        this.deviceList = inflate.findViewById(R.id.deviceListView);
        for (BackupData backup : list) {
            DeviceItem item = new DeviceItem(this.deviceList.getContext());
            // Each row reports its check changes to the list view, and the list view is what
            // getSelectedBackup later answers from.
            item.setListener(this.deviceList);
            item.setBackup(backup);
            // Only the first device starts out selected.
            if (!firstChecked) {
                firstChecked = true;
                item.setChecked(true);
            }
            this.deviceList.addView(item);
        }
        setView(inflate);
        setCustomTitle(textView);
        String string = backupRestoreActivity.getString(R.string.select);
        // -1 and -2 are DialogInterface's positive and negative button ids. Neither gets a handler
        // here, because the buttons are only reachable through getButton after the dialog is
        // shown, which is where BackupShowListener sets them.
        setButton(-1, string, (android.content.DialogInterface.OnClickListener) null);
        string = backupRestoreActivity.getString(R.string.cancel);
        setButton(-2, string, (android.content.DialogInterface.OnClickListener) null);

        setOnShowListener(new BackupShowListener(this, callbackDispatcher));
    }

    public interface Listener {
    }
}
