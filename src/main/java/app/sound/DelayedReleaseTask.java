/*
 * Kotlin Function0 that, when invoked, posts a HandlerAction for the given LorviTroSoundManager
 * with delayMillis fixed at 0. The action therefore runs on a later pass of the looper, not
 * inline. The invoking thread must have a Looper, since new Handler() binds to it.
 */
package app.sound;

import android.os.Handler;

import app.handlers.HandlerAction;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DelayedReleaseTask implements Function0 {
    public final LorviTroSoundManager lorviTroSoundManager;
    public final int delayMillis;

    public DelayedReleaseTask(LorviTroSoundManager lorviTroSoundManager) {
        this.lorviTroSoundManager = lorviTroSoundManager;
        this.delayMillis = 0;
    }

    @Override
    public final Object invoke() {
        LorviTroSoundManager lorviTroSoundManager = this.lorviTroSoundManager;
        new Handler().postDelayed(new HandlerAction(lorviTroSoundManager, 1), this.delayMillis);
        return Unit.INSTANCE;
    }
}
