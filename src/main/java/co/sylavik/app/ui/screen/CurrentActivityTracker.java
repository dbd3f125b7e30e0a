package co.sylavik.app.ui.screen;

import android.app.Activity;

import co.sylavik.shared.Ln;

import java.lang.ref.WeakReference;

/**
 * Remembers the started activity (weakly, so a finished screen can be collected). BaseActivity sets
 * the reference in onStart and clears it in onStop when it still points at the stopping activity.
 */
public final class CurrentActivityTracker {
    private static final String TAG = "CurrentActivityTracker";

    public WeakReference<Activity> activityRef;

    public static final class Holder {
        public static final CurrentActivityTracker instance = new CurrentActivityTracker();

        private Holder() {
        }
    }

    /** The started activity, or null when none is. */
    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = activityRef;
        return ref != null ? ref.get() : null;
    }

    /** Whether a started activity is tracked. */
    public boolean hasActivity() {
        return getCurrentActivity() != null;
    }

    /** Logs the activity now tracked; called after every change of the reference. */
    public void refresh() {
        Activity activity = getCurrentActivity();
        Ln.d(TAG, "Current activity: %s", activity != null ? activity.getClass().getSimpleName() : "none");
    }
}
