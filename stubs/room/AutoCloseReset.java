// Stand-in for Room's InvalidationTracker.onAutoCloseCallback (internal to room-runtime, so Kotlin
// cannot call it): after an auto-close the tracker is no longer initialised and every observed
// table's trigger is set up again on the next sync.
package room;

import androidx.room.InvalidationTracker;

public final class AutoCloseReset {
    private AutoCloseReset() {
    }

    public static void onAutoClose(InvalidationTracker tracker) {
        tracker.onAutoCloseCallback$room_runtime_release();
    }
}
