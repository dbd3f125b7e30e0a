/*
 * Starts an asynchronous remote config fetch each time an activity is created, but only while the
 * boolean property reads true. Continuation 0 of TaskContinuation then logs a failed fetch and
 * otherwise does nothing.
 */
package app.remoteconfig;

import android.app.Activity;
import android.os.Bundle;

import app.config4.RemoteConfigStore;
import app.storage2.BooleanProperty;
import app.ui.util.ActivityLifecycleAdapter;

public final class CoachingActivityCallback implements ActivityLifecycleAdapter {
    public final BooleanProperty featureFlags;

    public final RemoteConfigStore scheduler;

    public CoachingActivityCallback(RemoteConfigStore scheduler, BooleanProperty featureFlags) {
        this.featureFlags = featureFlags;
        this.scheduler = scheduler;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (this.featureFlags.getValue()) {
            this.scheduler.fetchAsync().continueWith(new TaskContinuation(0));
        }
    }
}
