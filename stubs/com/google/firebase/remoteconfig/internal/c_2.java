// Stand-in for firebase-config's ConfigMetadataClient (R8 name c_2; not served): fetch metadata
// in shared preferences (a) under a lock (b); f is "no backoff"; d(..) stores the realtime
// backoff state.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;
import java.util.Date;

public class c_2 {

    public static final Date f = new Date(-1L);

    public final SharedPreferences a;
    public final Object b = new Object();

    public c_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    /** Stores the realtime connection's failed-retry count and backoff end time. */
    public void d(int numFailedStreams, Date backoffEndTime) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", numFailedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEndTime.getTime()).apply();
        }
    }
}
