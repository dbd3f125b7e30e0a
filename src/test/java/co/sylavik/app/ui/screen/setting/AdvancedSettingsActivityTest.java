package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.settings2.AdvancedSettingsFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingsActivityTest {

    @Test
    public void showsTheStoredDayEnd() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvancedSettingsActivity.class);

        AdvancedSettingsActivity activity = Robolectric.buildActivity(AdvancedSettingsActivity.class, intent).setup().get();

        AdvancedSettingsFragment fragment = (AdvancedSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(2, fragment.dayEndPreference.selectedValue);
    }
}
