/*
 * HtmlTextView listener holding a ReminderFragment; it overrides nothing, so the base class's
 * behavior applies unchanged.
 */
package skilllevel;

import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;
import co.sylavik.app.ui.views.html.HtmlTextView;

public final class ReminderTextListener extends HtmlTextView.Listener {
    public final ReminderFragment fragment;

    public ReminderTextListener(ReminderFragment reminderFragment) {
        this.fragment = reminderFragment;
    }

}
