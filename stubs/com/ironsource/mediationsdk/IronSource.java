// Stand-in for the ironSource mediation SDK's IronSource facade (not served): no ad network is
// initialised, so the lifecycle hooks have nothing to forward to.
package com.ironsource.mediationsdk;

import android.app.Activity;

public abstract class IronSource {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
