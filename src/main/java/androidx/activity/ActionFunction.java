package androidx.activity;

import co.sylavik.app.ui.screen.skilllevel.GoalFragment;

import app.sound.MusicHandler;

import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;

/**
 * Zero-argument callback whose action is picked by kind. The object target is cast to the type that case
 * expects.
 */
public final class ActionFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind must match the runtime type of target, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).reportFullyDrawn();
                return kotlin.Unit.INSTANCE;
            // Cases 1, 2 and 4 fade their sound to volume 0 and return the shared unit value.
            case 1:
                ((AlarmHeadService) this.target).musicHandler.fadeTo(0);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((PopupAlarmActivity) this.target).alarmSoundPlayer.fadeTo(0);
                return kotlin.Unit.INSTANCE;
            case 3:
                EditRitualFragment editRitualFragment = (EditRitualFragment) this.target;
                editRitualFragment.presenter.saveRitual(editRitualFragment.ritual);
                return kotlin.Unit.INSTANCE;
            case 4:
                MusicHandler musicHandler = (MusicHandler) this.target;
                Integer currentIndex = LorviTroActivity.CURRENT_INDEX;
                musicHandler.fadeTo(0);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 to 4 starts the goal screen's skill level presenter.
            default:
                ((GoalFragment) this.target).presenter.start();
                return kotlin.Unit.INSTANCE;
        }
    }
}
