/*
 * A radio button that holds one BackupData and reports its own clicks to a single Listener, which
 * decides what gets checked.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import co.sylavik.shared.feature.backup.domain.model.BackupData;
import app.ui.util.DimensionUtils;

/**
 * One backup of the device chooser: a radio button with the backup's name. Taps go to its
 * listener, the list, which checks it.
 */
public class DeviceItem extends AppCompatRadioButton implements View.OnClickListener {

    public interface Listener {
        void onDeviceItemClicked(DeviceItem item);
    }

    public BackupData backup;
    private Listener listener;

    public DeviceItem(Context context) {
        super(context);
        int horizontal = DimensionUtils.dpToPx(20);
        int vertical = DimensionUtils.dpToPx(12);
        // Only the left side keeps its existing padding, which includes the radio mark's space,
        // plus 20dp. The other sides are set outright.
        setPadding(getPaddingLeft() + horizontal, vertical, horizontal, vertical);
        setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setBackup(BackupData backup) {
        this.backup = backup;
        // backup must not be null. Its name becomes the button's text.
        setText(backup.getName());
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a click only toggles the check the radio button does itself.
        if (listener != null) {
            listener.onDeviceItemClicked(this);
        }
    }
}
