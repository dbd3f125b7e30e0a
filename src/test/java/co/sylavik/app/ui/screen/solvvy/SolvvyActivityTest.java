/*
 * Opens the support web page as a user who has finished onboarding and checks that the web view
 * loaded the support URL. It then calls the page's native-bridge handler directly and checks that
 * the screen finishes and starts the feedback screen.
 */
package co.sylavik.app.ui.screen.solvvy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.bug.SendFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolvvyActivityTest {

    @Test
    public void opensTheSupportPageWhichHandsOverToSupport() {
        Context context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);

        SolvvyActivity activity = Robolectric.buildActivity(SolvvyActivity.class,
                new Intent(context, SolvvyActivity.class)).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(SolvvyActivity.SupportUrls.getSupportUrl(), shadowOf(activity.webView).getLastLoadedUrl());

        // The page's support option (through its native bridge) hands the user over to the app's support.
        activity.new SupportOptionHandler().handleSupportOption("contact", "How do I change my alarm?");

        assertTrue(activity.isFinishing());
        assertEquals(SendFeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
