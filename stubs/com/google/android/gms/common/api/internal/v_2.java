// Stand-in for play-services-base's composite API client under its R8 name v_2: the lock, the
// last connection result and the suspension flag its callbacks update, and its callbacks. Without
// Play services nothing connects, so the two steps that react to a change do nothing.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class v_2 {
    /** The client's callbacks. */
    public ConnectionCallbacks f;
    /** The last connection result. */
    public ConnectionResult m;
    /** Whether a suspension is being handled. */
    public boolean n;
    /** Guards m and n. */
    public final Lock o = new ReentrantLock();

    /** Handles a suspension of one connection: none without Play services. */
    public static void n(v_2 client, int cause, boolean flag) {
    }

    /** Acts on the last connection result: none without Play services. */
    public static void o(v_2 client) {
    }
}
