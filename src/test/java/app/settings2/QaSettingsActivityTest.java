package app.settings2;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.preference.Preference;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QaSettingsActivityTest {

    @Test
    public void premiumSwitchIsRefusedWithoutAPurchase() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), QaSettingsActivity.class);

        QaSettingsActivity activity = Robolectric.buildActivity(QaSettingsActivity.class, intent).setup().get();
        DebugSettingsFragment fragment = (DebugSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        Preference premiumSwitch = fragment.findPreference("premium_switch");
        premiumSwitch.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(graph.userStorage.isPremium());
    }
}
