package app.ui.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every lifecycle callback gets an empty default body, so an implementer overrides only the events
 * it cares about. Events it doesn't override are ignored.
 */
public interface ActivityLifecycleAdapter extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle bundle) {
        //nothing to do here
    }

    @Override
    default void onActivityDestroyed(Activity activity) {
        //nothing to do here
    }

    @Override
    default void onActivityPaused(Activity activity) {
        //nothing to do here
    }

    @Override
    default void onActivityResumed(Activity activity) {
        //nothing to do here
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        //nothing to do here
    }

    @Override
    default void onActivityStarted(Activity activity) {
        //nothing to do here
    }

    @Override
    default void onActivityStopped(Activity activity) {
        //nothing to do here
    }
}
