package app.inappmessage;

import co.sylavik.app.ui.screen.BaseActivity;

/**
 * Hosts in-app message dialogs in an activity: they are built with its context and resources.
 */
public class ActivityNavigator implements DialogHost {
    public final BaseActivity activity;

    public ActivityNavigator(BaseActivity activity) {
        this.activity = activity;
    }
}
