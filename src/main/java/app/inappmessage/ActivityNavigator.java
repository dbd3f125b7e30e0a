package app.inappmessage;

import android.app.Activity;

/**
 * Hosts in-app message dialogs in an activity: they are built with its context and resources.
 */
public class ActivityNavigator implements DialogHost {
    public final Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }
}
