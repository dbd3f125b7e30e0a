/*
 * Hands each circle of a list to a MainConsumer built from this syncer with kind 9, after the
 * background-thread assertion has run.
 */
package app.circles;

import app.circles.db.CachedCircle;
import app.database.AppDatabase;
import app.ui.callbacks2.MainConsumer;

import co.sylavik.shared.util.RuntimeAssert;

import java.util.HashMap;
import java.util.List;

/**
 * Stores circles received from the remote API.
 */
public final class CircleSyncer {

    public final HashMap seen = new HashMap<>();
    public final AppDatabase logger;

    public CircleSyncer(AppDatabase appDB) {
        logger = appDB;
    }

    public final void syncCircles(List<CachedCircle> circles) {
        RuntimeAssert.assertInBackground();

        // An empty list makes no consumer call.
        circles.stream().forEach(new MainConsumer(this, 9));
    }
}
