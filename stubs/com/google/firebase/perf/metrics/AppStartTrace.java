// Stand-in for firebase-perf's AppStartTrace (not served): watches the app's first activity to
// time the cold start; nothing is reported. R8 names as the decompiled callers use them: A the
// instance, z the max idle seconds of its executor, c registered, x started in the foreground,
// h the app context, c(Context) whether the app is in the foreground, b_2 its start-up task.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import androidx.lifecycle.DefaultLifecycleObserver;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class AppStartTrace implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static volatile AppStartTrace A;
    public static final long z = TimeUnit.MINUTES.toSeconds(1);

    public boolean c;
    public boolean x;
    public Context h;
    private final ExecutorService executor;
    private long firstActivityCreatedNanos = -1;

    public AppStartTrace(Object transportManager, Object clock, Object configResolver, ExecutorService executor) {
        this.executor = executor;
    }

    /** Whether this process is the foreground app process. */
    public static boolean c(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (firstActivityCreatedNanos < 0) {
            firstActivityCreatedNanos = System.nanoTime();
        }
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
    }

    /** The start-up task run once the trace is registered: nothing to report without a backend. */
    public static final class b_2 implements Runnable {
        private final AppStartTrace trace;

        public b_2(AppStartTrace trace) {
            this.trace = trace;
        }

        @Override
        public void run() {
        }
    }
}
