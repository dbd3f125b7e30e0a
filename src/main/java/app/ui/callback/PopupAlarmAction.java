/*
 * Two-way Kotlin callback on a PopupAlarmActivity's alarmSoundPlayer: kind 0 fades it to 0, any
 * other kind detaches, releases and clears it.
 */
package app.ui.callback;

import app.sound.MusicHandler;

import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;

import kotlin.Unit;

public final class PopupAlarmAction implements kotlin.jvm.functions.Function0 {
    public final PopupAlarmActivity activity;
    public final int kind;

    public PopupAlarmAction(PopupAlarmActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public Object invoke() {
        switch (this.kind) {
            case 0:
                return fadeOut(this.activity);
            default:
                return expression(this.activity);
        }
    }

    /**
     * There is no null check here, so alarmSoundPlayer must still be set and this cannot follow
     * the release branch.
     */
    private static Unit fadeOut(PopupAlarmActivity $this$invoke) {
        $this$invoke.alarmSoundPlayer.fadeTo(0);
        return Unit.INSTANCE;
    }

    /**
     * Likewise requires a non-null player; afterwards the field is null.
     */
    private static Unit expression(PopupAlarmActivity $this$invoke) {
        MusicHandler $this$run = $this$invoke.alarmSoundPlayer;
        $this$run.listener = null;
        $this$run.release();
        $this$invoke.alarmSoundPlayer = null;
        return Unit.INSTANCE;
    }
}
