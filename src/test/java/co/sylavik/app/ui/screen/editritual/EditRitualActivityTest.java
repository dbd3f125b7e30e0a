package co.sylavik.app.ui.screen.editritual;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditRitualActivityTest {

    @Test
    public void morningRitualSettingsShowTheEditFragment() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = EditRitualActivity.getMorningRitualSettinsIntent(ApplicationProvider.getApplicationContext());

        EditRitualActivity activity = Robolectric.buildActivity(EditRitualActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof EditRitualFragment);
    }
}
