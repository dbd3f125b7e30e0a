// Stand-in for the private state of Facebook's ActivityLifecycleTracker
// (com.facebook.appevents.internal; these fields have no public accessor in facebook-core).
package lifecycle;

import com.facebook.appevents.internal.SessionInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityTracker {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /** The running session; null when none is started. */
    public static volatile SessionInfo currentSession;

    /** How many activities are counted as in the foreground. */
    public static final AtomicInteger foregroundCount = new AtomicInteger(0);

    /** Guards pendingFuture. */
    public static final Object lock = new Object();

    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /** The scheduled inactivity task, if any. */
    public static volatile ScheduledFuture<?> pendingFuture;

    /** When the current activity was resumed, in ms; 0 when none was. */
    public static long resumeTime;

    private ActivityTracker() {
    }
}
