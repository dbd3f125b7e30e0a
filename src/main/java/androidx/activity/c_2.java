package androidx.activity;

import co.sylavik.app.ui.screen.skilllevel.GoalFragment;

import app.sound.MusicHandler;

import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;

/**
 * Zero-argument callback whose action is picked by c. The object d is cast to the type that case
 * expects.
 */
public final class c_2 implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;

    public c_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final Object invoke() {
        // c must match the runtime type of d, or the cast throws ClassCastException.
        switch (this.c) {
            case 0:
                ((ComponentActivity) this.d).reportFullyDrawn();
                return kotlin.Unit.INSTANCE;
            // Cases 1, 2 and 4 fade their sound to volume 0 and return the shared unit value.
            case 1:
                ((AlarmHeadService) this.d).musicHandler.fadeTo(0);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((PopupAlarmActivity) this.d).alarmSoundPlayer.fadeTo(0);
                return kotlin.Unit.INSTANCE;
            case 3:
                EditRitualFragment editRitualFragment = (EditRitualFragment) this.d;
                editRitualFragment.presenter.saveRitual(editRitualFragment.ritual);
                return kotlin.Unit.INSTANCE;
            case 4:
                MusicHandler musicHandler = (MusicHandler) this.d;
                Integer currentIndex = LorviTroActivity.CURRENT_INDEX;
                musicHandler.fadeTo(0);
                return kotlin.Unit.INSTANCE;
            // Any c other than 0 to 4 starts the goal screen's skill level presenter.
            default:
                ((GoalFragment) this.d).presenter.start();
                return kotlin.Unit.INSTANCE;
        }
    }
}
