// Stand-in for firebase-perf's ConfigResolver (not served): the perf SDK's settings. Only the
// application context and the manifest's logcat switch are kept; no setting is fetched.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ConfigResolver {

    private static final ConfigResolver INSTANCE = new ConfigResolver();

    private volatile Context appContext;
    private volatile boolean logcatEnabled;

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and reads the firebase_performance_logcat_enabled manifest flag. */
    public void setApplicationContext(Context context) {
        appContext = context.getApplicationContext();
        boolean enabled = false;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            enabled = metaData != null && metaData.getBoolean("firebase_performance_logcat_enabled", false);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            enabled = false;
        }
        logcatEnabled = enabled;
    }

    public boolean isLogcatEnabled() {
        return logcatEnabled;
    }
}
