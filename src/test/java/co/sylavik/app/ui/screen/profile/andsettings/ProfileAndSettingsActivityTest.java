package co.sylavik.app.ui.screen.profile.andsettings;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.profile.list.ProfileFragment;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsActivityTest {

    @Test
    public void showsTheProfile() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileAndSettingsActivity.class);

        ProfileAndSettingsActivity activity = Robolectric.buildActivity(ProfileAndSettingsActivity.class, intent).setup().get();

        Fragment profile = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(profile instanceof ProfileFragment);
        assertTrue(profile.isResumed());
    }
}
