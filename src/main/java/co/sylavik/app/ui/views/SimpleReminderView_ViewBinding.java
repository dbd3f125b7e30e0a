/*
 * Fills SimpleReminderView's four annotated fields by looking up each id in the source view and
 * casting the result to the field's type. unbind clears those fields and the target reference, and
 * it can succeed only once.
 */
package co.sylavik.app.ui.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import butterknife.internal.Utils;

public class SimpleReminderView_ViewBinding implements Unbinder {
    public SimpleReminderView target;

    public SimpleReminderView_ViewBinding(SimpleReminderView target, View source) {
        super();
        this.target = target;
        // findRequiredView throws if the id is missing from the source, and castView throws if the
        // view has another type; the field description appears in those error messages.
        target.reminderNotSetView = Utils.castView(Utils.findRequiredView(source, R.id.reminderNotSetView, "field \'reminderNotSetView\'"), R.id.reminderNotSetView, "field \'reminderNotSetView\'", RelativeLayout.class);
        target.reminderSetView = Utils.castView(Utils.findRequiredView(source, R.id.reminderSetView, "field \'reminderSetView\'"), R.id.reminderSetView, "field \'reminderSetView\'", RelativeLayout.class);
        target.reminderText = Utils.castView(Utils.findRequiredView(source, R.id.reminderText, "field \'reminderText\'"), R.id.reminderText, "field \'reminderText\'", TextView.class);
        target.reminderDeleteButton = Utils.castView(Utils.findRequiredView(source, R.id.reminderDeleteButton, "field \'reminderDeleteButton\'"), R.id.reminderDeleteButton, "field \'reminderDeleteButton\'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        SimpleReminderView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target reference is cleared first, so a second unbind call hits the check above and
        // throws.
        this.target = null;
        target.reminderNotSetView = null;
        target.reminderSetView = null;
        target.reminderText = null;
        target.reminderDeleteButton = null;
    }
}
