/*
 * Opens the cover picker the way the setup wizard flow does, with a progress label. It then checks
 * that cancelling the dialog shown at start closes the screen with a cancelled result. The
 * onboarding flag is set before the test, as in the other screen tests.
 */
package co.sylavik.app.ui.screen.circles.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CircleCoverPickerActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void cancellingThePickerCloses() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CircleCoverPickerActivity.class)
                .putExtra(CircleCoverPickerActivity.EXTRA_KEY_SOURCE, CircleCoverPickerActivity.Source.CIRCLE_SETUP_WIZARD_FLOW)
                .putExtra(CircleCoverPickerActivity.EXTRA_KEY_PROGRESS_TEXT, "1/4");
        CircleCoverPickerActivity activity = Robolectric.buildActivity(CircleCoverPickerActivity.class, intent).setup().get();
        // Idling runs the work posted during setup, so the picker's dialog is showing before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button is the picker dialog's cancel.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismissal and finish run on the main looper, so the looper is idled again before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
