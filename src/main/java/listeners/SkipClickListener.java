package listeners;

import android.view.View;

import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;

/**
 * A skip button's click, picked by kind. Kind 4: the full-screen alarm's skip quiets the alarm and
 * opens the quit view with its snooze and dismiss choices.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SkipClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((FullScreenAlarmActivity) target).muteAlarm();
    }
}
