package app.ui.callback;

import android.widget.PopupWindow;

import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;

/**
 * Runs when the alarm popup closes, putting the window back into alarm display mode.
 */
public final class AlarmPopupDismissListener implements PopupWindow.OnDismissListener {
    public final FullScreenAlarmActivity activity;

    public AlarmPopupDismissListener(FullScreenAlarmActivity activity) {
        this.activity = activity;
    }

    // Keeps the alarm over the lock screen and restores the immersive full-screen mode
    @Override public void onDismiss() {
        // addFlags ORs these bits in, so flags already set on the window stay set.
        this.activity.getWindow().addFlags(4718593);
        // Unlike addFlags, this replaces the whole system UI visibility value.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(4614);
    }
}
