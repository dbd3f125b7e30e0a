// Stand-in for the ironSource SDK's IronLog (not served): log channels that write to logcat.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void verbose(String message) {
        Log.v("IronSource", message);
    }
}
