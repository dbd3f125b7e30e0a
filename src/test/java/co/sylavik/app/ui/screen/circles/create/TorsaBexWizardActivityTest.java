package co.sylavik.app.ui.screen.circles.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;
import model.Countable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TorsaBexWizardActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void descriptionStepOpensItsDialog() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TorsaBexWizardActivity.class)
                .putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.DESCRIPTION)
                .putExtra("EXTRA_KEY_CIRCLE_ID", "circle-1");
        TorsaBexWizardActivity activity = Robolectric.buildActivity(TorsaBexWizardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TorsaBexWizardStepDialogFragment"));
    }
}
