/*
 * Runs one deferred action chosen by taskType, using a timestamp and a target object fixed at
 * construction. Type 0 ends a focus-and-metering attempt as failed, but only if it is still the
 * latest one. Type 1 passes both values to a static helper. Type 2 updates the tracker's session
 * for a named activity, may schedule an inactivity task and logs time spent. Every other type
 * reports a position-advancing event. Instances never change, so they can be queued and run later,
 * but branches 0 and 2 change state on the target or the static tracker.
 */
package app.dispatch5;

import camera.FocusResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.Unit;
import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.AutomaticAnalyticsLogger;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import lifecycle.ActivityTracker;
import lifecycle.InactivityTask;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ActivityTimerTask implements Runnable {
    /**
     * Its meaning depends on taskType: a focus sequence number for type 0, an event time compared
     * with the tracker's resume time for type 2, and a value passed on unchanged otherwise.
     */
    public final long timestamp;
    public final int taskType;
    /**
     * Each branch casts this to a different type, so it must match taskType or run() throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Shortcut for the activity branch: taskType is fixed at 2 and target holds the activity name.
     */
    public ActivityTimerTask(long timestamp, String activityName) {
        this.taskType = 2;
        this.timestamp = timestamp;
        this.target = activityName;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                FocusMeteringController session = (FocusMeteringController) this.target;
                // The counter marks the latest focus request; if it has moved past this task's
                // timestamp, a newer request owns the controller and this stale timeout changes
                // nothing.
                if (this.timestamp == session.focusTimeoutCounter) {
                    session.focusSucceeded = false;
                    Future delayedFuture = session.autoCancelHandle;
                    if (delayedFuture != null) {
                        // The pending auto-cancel job is cancelled and dropped, so only this
                        // timeout finishes the action.
                        delayedFuture.cancel(true);
                        session.autoCancelHandle = null;
                    }
                    CallbackToFutureAdapter.Completer<FocusResult> lockCompleter = session.actionCompletion;
                    if (lockCompleter != null) {
                        // The waiting caller gets an unsuccessful result; clearing the completer
                        // leaves nothing for later code to complete again.
                        lockCompleter.set(new FocusResult(false));
                        session.actionCompletion = null;
                    }
                }
                break;
            }
            case 1: {
                com.applovin.exoplayer2.b.g_2.a_2 provider = (com.applovin.exoplayer2.b.g_2.a_2) this.target;
                com.applovin.exoplayer2.b.g_2.a_2.c(provider, this.timestamp);
                break;
            }
            case 2: {
                long currentTime = this.timestamp;
                String activityName = (String) this.target;

                ActivityTracker manager = ActivityTracker.INSTANCE;
                Intrinsics.checkNotNullParameter(activityName, "$activityName");
                // A session is created lazily, starting at this event's time, when none exists
                // yet.
                if (ActivityTracker.currentSession == null) {
                    ActivityTracker.currentSession = new SessionInfo(currentTime, null);
                }

                SessionInfo timer = ActivityTracker.currentSession;
                if (timer != null) {
                    timer.setSessionLastEventTime(currentTime);
                }

                // Inactivity is scheduled only when no activity is counted as in the foreground,
                // that is, when the counter is zero or below.
                if (ActivityTracker.foregroundCount.get() <= 0) {
                    InactivityTask task = new InactivityTask(currentTime, activityName);
                    synchronized (ActivityTracker.lock) {
                        ScheduledExecutorService scheduler = ActivityTracker.scheduler;
                        ActivityTracker.INSTANCE.getClass();
                        FetchedAppSettings config = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
                        // Falls back to 60 seconds when the settings lookup returns null.
                        long inactivitySeconds = config == null ? 60 : config.getSessionTimeoutInSeconds();
                        // The inactivity task runs on the shared scheduler after that many
                        // seconds, and its handle is stored in pendingFuture while the tracker
                        // lock is held.
                        ActivityTracker.pendingFuture = scheduler.schedule(task, inactivitySeconds, TimeUnit.SECONDS);
                        Unit unused = Unit.INSTANCE;
                    }
                }

                long lastResumeTime = ActivityTracker.resumeTime;
                long activeSeconds = 0L;
                // A resume time of zero or less means none was recorded, so the logged time stays
                // 0. Example: resumed at 10000 and now 25500 gives (25500 - 10000) / 1000 = 15
                // seconds, with the remainder truncated.
                if (lastResumeTime > 0) {
                    activeSeconds = (currentTime - lastResumeTime) / 1000;
                }

                AutomaticAnalyticsLogger.logActivityTimeSpentEvent(activityName, activeSeconds);

                SessionInfo activeTimer = ActivityTracker.currentSession;
                if (activeTimer != null) {
                    // The session, including the last event time just set, is saved after the
                    // time-spent event is logged.
                    activeTimer.writeSessionToDisk();
                }
                break;
            }
            default: {
                // Every taskType other than 0, 1 and 2 lands here, so the target must then be an
                // event dispatcher.
                AudioRendererEventListener.EventDispatcher builder = (AudioRendererEventListener.EventDispatcher) this.target;
                long writeTime = this.timestamp;
                builder.positionAdvancing(writeTime);
                break;
            }
        }
    }

    /**
     * General constructor for every task type; the caller must pick a target of the type run()
     * expects for that taskType.
     */
    public ActivityTimerTask(Object target, long timestamp, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.timestamp = timestamp;
    }
}
