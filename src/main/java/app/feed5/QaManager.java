package app.feed5;

import android.app.Activity;

import co.sylavik.shared.Ln;

import java.lang.ref.WeakReference;

/**
 * Hook for the in-app QA tools: follows the resumed activity and opens the QA menu on the menu
 * key. This build has no QA menu, so the request is only logged.
 */
public class QaManager {
    private static final String TAG = "QaManager";

    public WeakReference<Activity> resumedActivity;

    public void onActivityCreated(Activity activity) {
        Ln.v(TAG, "created %s", activity.getClass().getSimpleName());
    }

    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    public void onActivityPaused() {
        resumedActivity = null;
    }

    public void showQaMenu(Activity activity) {
        Ln.d(TAG, "QA menu is not available in this build");
    }
}
