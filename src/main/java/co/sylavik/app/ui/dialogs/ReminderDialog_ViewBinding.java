/*
 * Binds ReminderDialog's grid and reminder checkbox by id and clears them again on unbind, in
 * ButterKnife's generated binding form.
 */
package co.sylavik.app.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class ReminderDialog_ViewBinding implements Unbinder {
    public ReminderDialog target;

    public ReminderDialog_ViewBinding(ReminderDialog target, View source) {
        this.target = target;
        // Either lookup throws if the id is missing from source or the view has the wrong type.
        target.gridView = Utils.castView(Utils.findRequiredView(source, R.id.dialogGridView, "field 'gridView'"), R.id.dialogGridView, "field 'gridView'", GridView.class);
        target.reminderCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.reminderCheckBox, "field 'reminderCheckBox'"), R.id.reminderCheckBox, "field 'reminderCheckBox'", CheckBox.class);
    }

    @Override
    public final void unbind() {
        ReminderDialog reminderDialog = this.target;
        if (reminderDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind throw.
        this.target = null;
        reminderDialog.gridView = null;
        reminderDialog.reminderCheckBox = null;
    }
}
