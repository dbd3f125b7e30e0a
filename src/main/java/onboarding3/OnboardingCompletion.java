/*
 * Marks onboarding as done the first time onCreate runs: it sets the onboarding flag, saves the
 * weekday of completion and sends one analytics event. Every other flow hook does nothing, isReady
 * always reports true, and getPresenter returns the shared NullPresenter.
 */
package onboarding3;

import android.content.Intent;
import android.view.Menu;

import analytics.Analytics;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.today5.NullPresenter;
import co.sylavik.app.ui.screen.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class OnboardingCompletion implements OnboardingFlow {
    public final UserStorage userSettings;
    public final BooleanProperty onboardingState;

    public OnboardingCompletion(BooleanProperty booleanProperty, UserStorage userStorage) {
        this.userSettings = userStorage;
        this.onboardingState = booleanProperty;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onActivityResult(BaseActivity baseActivity, int i, int i2, Intent intent) {
    }

    @Override
    public final boolean onBackPressed(BaseActivity baseActivity) {
        // Returns true for every back press, whatever the activity.
        return true;
    }

    @Override
    public final void onCreate(BaseActivity baseActivity) {
        BooleanProperty booleanProperty = this.onboardingState;
        // The flag check makes this block run once. After the flag is true, later onCreate calls
        // leave onboardingCompleteDay and analytics untouched.
        if (!booleanProperty.getValue()) {
            booleanProperty.setValue(Boolean.TRUE);
            // Formats the current weekday in English and lowercases it, so a Wednesday gives
            // "wednesday" whatever the device language.
            String lowerCase = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime())
                    .toLowerCase();
            this.userSettings.preferences.putString("onboardingCompleteDay", lowerCase);
            Analytics.track("Onboarding Complete");
        }
    }

    @Override
    public final void onCreateOptionsMenu(BaseActivity baseActivity, Menu menu) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final NullPresenter getPresenter() {
        return NullPresenter.INSTANCE;
    }

    @Override
    public final void setProperties(HashMap hashMap) {
    }

    @Override
    public final void setSource(String str) {
    }

    @Override
    public final void setSteps(List<String> list) {
    }
}
