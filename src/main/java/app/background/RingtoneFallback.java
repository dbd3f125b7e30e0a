package app.background;

import co.sylavik.shared.Ln;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a bundled alarm ringtone has loaded and started.
 */
public final class RingtoneFallback implements Function0<Unit> {
    @Override
    public Unit invoke() {
        Ln.v("AlarmKlaxon", "Bundled ringtone playing");
        return Unit.INSTANCE;
    }
}
