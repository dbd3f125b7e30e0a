// Stand-in for the inactivity timeout lambda of Facebook's ActivityLifecycleTracker: once the app
// stayed in the background for the session timeout, logs the deactivation and ends the session.
package lifecycle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;

public final class InactivityTask implements Runnable {
    private final long timestamp;
    private final String activityName;

    public InactivityTask(long timestamp, String activityName) {
        this.timestamp = timestamp;
        this.activityName = activityName;
    }

    @Override
    public void run() {
        if (ActivityTracker.currentSession == null) {
            ActivityTracker.currentSession = new SessionInfo(timestamp, null);
        }
        if (ActivityTracker.foregroundCount.get() <= 0) {
            SessionLogger.logDeactivateApp(activityName, ActivityTracker.currentSession, FacebookSdk.getApplicationId());
            SessionInfo.clearSavedSessionFromDisk();
            ActivityTracker.currentSession = null;
        }
        synchronized (ActivityTracker.lock) {
            ActivityTracker.pendingFuture = null;
        }
    }
}
