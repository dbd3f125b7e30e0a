/*
 * A vertical LinearLayout that keeps one checked DeviceItem among its children, if the items were
 * given this view as their listener, and reads back that item's backup.
 */
package co.sylavik.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import co.sylavik.shared.feature.backup.domain.model.BackupData;

/**
 * The backup chooser's list: a column of DeviceItems of which one is checked.
 */
public class DeviceListView extends LinearLayout implements DeviceItem.Listener {

    public DeviceListView(Context context) {
        this(context, null);
    }

    public DeviceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onDeviceItemClicked(DeviceItem item) {
        // Unchecks every other DeviceItem and checks the clicked one. Children of other types are
        // left alone.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DeviceItem) {
                ((DeviceItem) child).setChecked(child == item);
            }
        }
    }

    /** The checked item's backup, or null when none is checked. */
    public BackupData getSelectedBackup() {
        // Returns the first checked item's backup in child order.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DeviceItem && ((DeviceItem) child).isChecked()) {
                return ((DeviceItem) child).backup;
            }
        }
        return null;
    }
}
