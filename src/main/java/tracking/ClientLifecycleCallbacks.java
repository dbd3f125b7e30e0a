/*
 * Lifecycle callbacks in which every method does nothing; their one effect is marking the client,
 * which happens as soon as an instance is built.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks of a tracking client; registering them marks the client as having
 * its callbacks, so they are registered once.
 */
public final class ClientLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final TrackingClient client;

    public ClientLifecycleCallbacks(TrackingClient client) {
        this.client = client;
        // The flag is set on construction, before any registration with the application, so
        // building an instance marks the client even if it is never registered.
        client.callbacksRegistered = true;
    }

    /**
     * All seven callbacks are final and empty, so activity events leave the client untouched.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
