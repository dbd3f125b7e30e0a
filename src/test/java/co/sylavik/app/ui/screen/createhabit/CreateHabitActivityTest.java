/*
 * Tests the habit creation screen, launched each time with a habitName extra. The tests cover
 * saving through the done menu item, opening the duration picker by a touch where its text is
 * drawn, and saving after the activity is recreated. A save is checked by reading the habitId from
 * the result intent and looking that habit up in the user repository. Loading and saving complete
 * asynchronously, so loops sleep 20 ms up to 500 times, about ten seconds, draining the main
 * looper on each pass.
 */
package co.sylavik.app.ui.screen.createhabit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import analytics3.HmsPickerDialog;

import app.di3.AppComponent;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CreateHabitActivityTest {

    @Test
    public void doneSavesTheNewHabit() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateHabitActivity.class);
        intent.putExtra("habitName", "Drink water");

        CreateHabitActivity activity = Robolectric.buildActivity(CreateHabitActivity.class, intent).setup().get();
        // Drains posted work so the name prefilled from the extra is in the field before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Drink water", ((EditText) activity.findViewById(R.id.habitNameEditText)).getText().toString());

        // clickMenuItem delivers the item to the activity's options handling as a toolbar tap
        // would.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // Finishing is the sign that the save completed; the loop gives up after about ten
        // seconds.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String habitId = shadowOf(activity).getResultIntent().getStringExtra("habitId");
        // The id returned in the result intent must resolve to a stored habit with the typed name.
        assertEquals("Drink water", app.repositoryProvider.getUserRepository().findByUid(habitId).getName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTouchOnTheDurationOpensItsPicker() throws Exception {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateHabitActivity.class);
        intent.putExtra("habitName", "Stretch calves");
        CreateHabitActivity activity = Robolectric.buildActivity(CreateHabitActivity.class, intent).setup().get();
        TextView duration = activity.findViewById(R.id.habitDurationTextView);
        // Waits until the duration text has been filled in, so it is drawn before the tap.
        for (int i = 0; i < 500 && duration.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the finger lands on the duration's text ("10 minutes")
        FirstStart.tapWhereDrawn(duration);
        // The latest dialog may be null or some other dialog at first, so the loop keeps fetching
        // it until it is an HmsPickerDialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && !(picker instanceof HmsPickerDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            picker = ShadowDialog.getLatestDialog();
        }

        assertTrue(picker instanceof HmsPickerDialog && picker.isShowing());
    }

    @Test
    public void doneSavesTheNewHabitAfterTheScreenIsRecreated() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateHabitActivity.class);
        intent.putExtra("habitName", "Drink water");
        ActivityController<CreateHabitActivity> controller = Robolectric.buildActivity(CreateHabitActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // The screen is rotated, then the user taps done.
        CreateHabitActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(R.id.action_done);
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String habitId = shadowOf(activity).getResultIntent().getStringExtra("habitId");
        assertEquals("Drink water", app.repositoryProvider.getUserRepository().findByUid(habitId).getName());
    }
}
