/*
 * Binds the icon, title and date views of a ReminderDialog.ReminderViewHolder by id and releases
 * them on unbind, in the form ButterKnife uses for its generated bindings.
 */
package co.sylavik.app.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;

import butterknife.internal.Utils;

public class ReminderDialog$ReminderViewHolder_ViewBinding implements Unbinder {
    public ReminderDialog.ReminderViewHolder target;

    public ReminderDialog$ReminderViewHolder_ViewBinding(ReminderDialog.ReminderViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // has another type, so a layout mismatch fails at bind time instead of on first use.
        target.iconImageView = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'iconImageView'"), R.id.icon, "field 'iconImageView'", ImageView.class);
        target.titleTextView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleTextView'"), R.id.title, "field 'titleTextView'", TextView.class);
        target.dateTextView = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'dateTextView'"), R.id.date, "field 'dateTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        ReminderDialog.ReminderViewHolder reminderViewHolder = this.target;
        if (reminderViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind call hits the check above and
        // throws.
        this.target = null;
        reminderViewHolder.iconImageView = null;
        reminderViewHolder.titleTextView = null;
        reminderViewHolder.dateTextView = null;
    }
}
