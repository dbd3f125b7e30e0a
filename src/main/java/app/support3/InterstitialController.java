/*
 * Decides when to open the interstitial screen: when the first home activity is created, and again
 * on the first resume after the UI was hidden. Both paths require the hints to allow the
 * interstitial, and both pass the stored config JSON to the screen as an extra. CreateCallbacks
 * removes itself after the first home activity. ResumeCallbacks keeps one backgrounded flag, which
 * onTrimMemory sets and onActivityResumed clears.
 */
package app.support3;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.ui.util.ActivityLifecycleAdapter;
import app.ui.util.ActivityUtils;

import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.shared.Hints;

public final class InterstitialController {

    public final UiStorage sessionStore;
    public final BooleanProperty sessionPolicy;
    public final Hints hints;

    /**
     * A single instance is kept, so the backgrounded flag is shared by every registration that
     * uses this object.
     */
    public final ResumeCallbacks resumeCallbacks = new ResumeCallbacks();

    public InterstitialController(
            UiStorage sessionStore,
            BooleanProperty sessionPolicy,
            Hints hints) {
        this.sessionStore = sessionStore;
        this.sessionPolicy = sessionPolicy;
        this.hints = hints;
    }

    public final class ResumeCallbacks implements ActivityLifecycleAdapter, ComponentCallbacks2 {
        public boolean wasBackgrounded = false;

        @Override
        public void onActivityResumed(android.app.Activity activity) {
            if (!wasBackgrounded) {
                return;
            }

            // Reset flag
            wasBackgrounded = false;

            // The flag is already cleared at this point, so a resume into one of these screens
            // uses up the backgrounding, and the next ordinary resume shows nothing.
            if (activity instanceof InterstitialScreenActivity
                    || activity instanceof LorviTroActivity
                    || activity instanceof PopupAlarmActivity
                    || activity instanceof FullScreenAlarmActivity) {
                return;
            }

            boolean shouldShowSplash = hints.shouldShow(Hints.Type.INTERSTITIAL_SCREEN);
            // Both conditions must hold; unlike the creation path, no push extra can override the
            // session policy here.
            if (shouldShowSplash && sessionPolicy.getValue()) {
                String monetizationConfigJson = sessionStore.getInterstitialScreenConfig();
                Intent interstitialIntent = new Intent(activity, InterstitialScreenActivity.class);
                interstitialIntent.putExtra("interstitialConfigJson", monetizationConfigJson);
                activity.startActivity(interstitialIntent);
            }
        }

        @Override
        public void onTrimMemory(int level) {
            // The app's UI was hidden
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                wasBackgrounded = true;
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Nothing to do
        }

        @Override
        public void onLowMemory() {
            // Nothing to do
        }
    }

    public final class CreateCallbacks implements ActivityLifecycleAdapter {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!ActivityUtils.isHomeActivity(activity)) {
                return;
            }

            // The callback is unregistered before the hints check, so it makes its decision at
            // most once per registration, even when the hints say no.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (!hints.shouldShow(Hints.Type.INTERSTITIAL_SCREEN)) {
                // Returning here leaves the stored config untouched; only the else branch below
                // clears it.
                return;
            }

            String monetizationConfigJson;
            boolean allowInterstitial = false;
            boolean hasPushFlag = false;
            // A present push extra decides on its own: true shows the screen, and false skips it
            // even when the session policy is on. Without the extra, the session policy decides.
            if (activity.getIntent().hasExtra("pushAllowInterstitial")) {
                allowInterstitial = activity.getIntent().getBooleanExtra("pushAllowInterstitial", false);
                hasPushFlag = true;
            }
            if (allowInterstitial || (!hasPushFlag && sessionPolicy.getValue())) {
                monetizationConfigJson = sessionStore.getInterstitialScreenConfig();
                Intent interstitialIntent = new Intent(activity, InterstitialScreenActivity.class);
                interstitialIntent.putExtra("interstitialConfigJson", monetizationConfigJson);
                activity.startActivity(interstitialIntent);
            } else {
                sessionStore.clearInterstitialScreenConfig();
            }
        }
    }
}
