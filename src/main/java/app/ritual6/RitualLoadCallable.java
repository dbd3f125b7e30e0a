/*
 * Callable with two modes. Mode 0 asks the presenter's view to run MultiModeAdapter(19) and
 * returns null; any other mode returns a Boolean and does not touch the view.
 */
package app.ritual6;

import java.util.concurrent.Callable;

import app.dispatch3.MultiModeAdapter;
import app.solnezo.notifications.SolneZoManager;

public final class RitualLoadCallable implements Callable {
    public final int mode;
    public final AlneVel presenter;

    public RitualLoadCallable(AlneVel presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                AlneVel target = this.presenter;
                target.getClass();
                target.runOnView(new MultiModeAdapter(19));
                return null;
            default:
                AlneVel alneVel = this.presenter;
                SolneZoManager solneZoManager = alneVel.streakManager;
                // Both conditions are needed: a feed id with an unavailable streakManager gives
                // false.
                return Boolean.valueOf(solneZoManager.getLastJoinedFeedId().isPresent() && solneZoManager.isAvailable());
        }
    }
}
