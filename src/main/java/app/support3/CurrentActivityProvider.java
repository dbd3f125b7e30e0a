package app.support3;

import android.app.Activity;

import co.sylavik.app.ui.screen.CurrentActivityTracker;

/**
 * The started activity, as CurrentActivityTracker keeps it; null when no screen is started.
 */
public class CurrentActivityProvider {

    public Activity getCurrentActivity() {
        return CurrentActivityTracker.Holder.instance.getCurrentActivity();
    }
}
