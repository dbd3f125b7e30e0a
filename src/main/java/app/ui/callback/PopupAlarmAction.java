package app.ui.callback;

import app.sound.MusicHandler;

import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;

import md0.m_2;

public final class PopupAlarmAction implements zd0.a_2 {
    public final PopupAlarmActivity activity;
    public final int kind;

    public PopupAlarmAction(PopupAlarmActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public Object invoke() {
        switch (this.kind) {
            case 0:
                // Any kind other than 0 releases the player.
                return fadeOut(this.activity);
            default:
                return expression(this.activity);
        }
    }

    /**
     * Requires alarmSoundPlayer to be non-null; fading to 0 keeps the player for later release.
     */
    private static m_2 fadeOut(PopupAlarmActivity $this$invoke) {
        $this$invoke.alarmSoundPlayer.fadeTo(0);
        return m_2.a;
    }

    /**
     * Requires alarmSoundPlayer to be non-null. The field is cleared afterwards, so this can run
     * once per player.
     */
    private static m_2 expression(PopupAlarmActivity $this$invoke) {
        MusicHandler $this$run = $this$invoke.alarmSoundPlayer;
        $this$run.listener = null;
        $this$run.release();
        $this$invoke.alarmSoundPlayer = null;
        return m_2.a;
    }
}
