// Stand-in for firebase-perf's AppStateMonitor (not served): follows activities to tell when the
// app first comes to the foreground. R8 names as the decompiled callers use them: a() the
// instance, r whether its lifecycle callbacks are registered, i the cold-start callbacks.
package com.google.firebase.perf.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public boolean r;
    public final Set<AppColdStartCallback> i = new HashSet<>();
    private boolean coldStartReported;

    public static AppStateMonitor a() {
        return INSTANCE;
    }

    /** Called once when the app starts cold. */
    public interface AppColdStartCallback {
        void onAppColdStart();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The first activity to come to the foreground marks the cold start.
        ArrayList<AppColdStartCallback> callbacks;
        synchronized (i) {
            if (coldStartReported) {
                return;
            }
            coldStartReported = true;
            callbacks = new ArrayList<>(i);
        }
        for (AppColdStartCallback callback : callbacks) {
            callback.onAppColdStart();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
