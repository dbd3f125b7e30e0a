/*
 * Holds a callback manager in a process-wide static field, and lifecycle callbacks that do nothing
 * until an activity is destroyed, then remove themselves from that activity's application.
 */
package app.facebook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.internal.CallbackManagerImpl;

/** Holds the Facebook callback manager of the current activity. */
public final class FacebookCallbackHolder {
    /**
     * Static and mutable, so it is shared by every activity; it is null until code outside this
     * class assigns it.
     */
    public static CallbackManagerImpl callbackManager;

    /**
     * Only static state is kept, so no instance is made.
     */
    private FacebookCallbackHolder() {
    }

    /** Lifecycle callbacks registered with the manager; unregister themselves when an activity is destroyed. */
    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removal happens on the first activity destroyed after registration, whichever
            // activity that is, so this instance gets no further callbacks.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
