/*
 * Checks that the circles welcome screen, opened once onboarding is marked done, starts the
 * initial circle pick screen as soon as it is set up.
 */
package co.sylavik.app.ui.screen.circles.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeCirclesActivityTest {

    @Before
    public void onboardingDone() {
        // Sets onboardingCompleted to true before each test, so the welcome screen is opened as
        // for a user past onboarding.
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void leadsOnToPickingCircles() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WelcomeCirclesActivity.class);
        WelcomeCirclesActivity activity = Robolectric.buildActivity(WelcomeCirclesActivity.class, intent).setup().get();
        // getNextStartedActivity is null if nothing was started, and the next line would then fail
        // on the missing intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickInitialCirclesActivity.class.getName(), next.getComponent().getClassName());
    }
}
