// Stand-in for facebook-core's ActivityLifecycleTracker state under its R8 name (private there):
// g the current app events session.
package p10;

import com.facebook.appevents.internal.SessionInfo;

public final class b_2 {
    public static volatile SessionInfo g;

    private b_2() {
    }
}
