/*
 * Reminder-set listener that only stores the ReminderFragment it was built with; it declares no
 * methods of its own.
 */
package skilllevel;

import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;
import co.sylavik.app.ui.views.SimpleReminderView;

public final class ReminderViewListener implements SimpleReminderView.ReminderSetListener {
    public final ReminderFragment fragment;

    public ReminderViewListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

}
