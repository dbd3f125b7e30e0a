package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.settings.items.SettingsItem;
import app.settings.items.VibrateItem;
import app.settings2.SettingsFragment;
import app.settings2.SettingsSphereFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsTheGeneralSettingsAndTogglesVibration() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        assertEquals(0, activity.settingsPager.getCurrentItem());
        Fragment general = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.settingsPager + ":0");
        assertTrue(general instanceof SettingsFragment);
        SettingsFragment settings = (SettingsFragment) general;
        SettingsSphereFragment sphere = activity.pagerAdapter.getSphereFragment();
        // The sections load in the background.
        for (int i = 0; i < 500 && (settings.getSectionsState().getValue().getSections().isEmpty()
                || sphere.getSectionsState().getValue().getSections().isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        VibrateItem vibrate = null;
        for (List<SettingsItem> section : settings.getSectionsState().getValue().getSections()) {
            for (SettingsItem item : section) {
                if (item instanceof VibrateItem) {
                    vibrate = (VibrateItem) item;
                }
            }
        }
        assertEquals("Vibrate", vibrate.getTitle());
        assertTrue(sphere.getSectionsState().getValue().getSections().size() > 0);
        assertTrue(vibrate.isEnabled());

        settings.getItemClickHandler().invoke(vibrate);
        ShadowLooper.idleMainLooper();

        assertFalse(graph.userPreferences.getBoolean("vibrate", true));
    }
}
