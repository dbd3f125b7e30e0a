/*
 * Snooze popup listener that only keeps the FullScreenAlarmActivity given to its constructor; it
 * declares no other members.
 */
package app.ui.callback;

import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.views.SnoozeListPopupWindow;

public final class SnoozeSelectionListener implements SnoozeListPopupWindow.OnSnoozeSelectedListener {
    public final FullScreenAlarmActivity activity;

    public SnoozeSelectionListener(FullScreenAlarmActivity activity) {
        this.activity = activity;
    }
}
