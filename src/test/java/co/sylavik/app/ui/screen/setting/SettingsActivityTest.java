package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.settings2.SettingsFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsTheGeneralSettingsTab() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SettingsActivity.class);

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        assertEquals(0, activity.settingsPager.getCurrentItem());
        Fragment general = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.settingsPager + ":0");
        assertTrue(general instanceof SettingsFragment);
        assertTrue(((SettingsFragment) general).getSectionsState().getValue().getSections().size() > 0);
    }
}
