package loader;

import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs once a sound has loaded, picked by kind. Kind 3: the alarm popup's effect sound starts. */
public final class LoadCallback implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public LoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        PopupAlarmActivity activity = (PopupAlarmActivity) target;
        if (activity.effectSoundPlayer != null) {
            activity.effectSoundPlayer.start();
        }
        return Unit.INSTANCE;
    }
}
