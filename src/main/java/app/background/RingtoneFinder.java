package app.background;

import co.sylavik.shared.Ln;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when an alarm ringtone given by its path has loaded and started.
 */
public final class RingtoneFinder implements Function0<Unit> {
    @Override
    public Unit invoke() {
        Ln.v("AlarmKlaxon", "Ringtone file playing");
        return Unit.INSTANCE;
    }
}
