/*
 * Drives the ritual creation form through two saves. With an empty name, the name field must show
 * an error, nothing may be stored and the screen stays open. With a name and 18:30 chosen in the
 * time picker, exactly one ritual with one alarm at that time is stored, and the screen finishes
 * with RESULT_OK. The main looper is drained once after each save instead of polling.
 */
package co.sylavik.app.ui.screen.createritual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CreateRitualActivityTest {

    @Test
    public void theFormSavesANamedRitualWithItsAlarmAndRefusesAnEmptyName() {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateRitualActivity.class);

        CreateRitualActivity activity = Robolectric.buildActivity(CreateRitualActivity.class, intent).setup().get();
        // The form is a CreateRitualFragment placed in the activity's content container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CreateRitualFragment);

        // without a name nothing is saved
        activity.findViewById(R.id.saveRitualButton).performClick();
        ShadowLooper.idleMainLooper();
        EditText name = activity.findViewById(R.id.ritualNameInput);
        assertNotNull(name.getError());
        // getAllRituals(false) still returns an empty list, so the refused save stored nothing.
        assertTrue(app.repositoryProvider.getEventRepository().getAllRituals(false).isEmpty());
        assertFalse(activity.isFinishing());

        // a name and a time picked in the time picker
        name.setText("Evening walk");
        activity.findViewById(R.id.ritualTimeButton).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).timeSetListener.onTimeSet(18, 30);
        activity.findViewById(R.id.saveRitualButton).performClick();
        ShadowLooper.idleMainLooper();

        List<Ritual> rituals = app.repositoryProvider.getEventRepository().getAllRituals(false);
        assertEquals(1, rituals.size());
        assertEquals("Evening walk", rituals.get(0).getName());
        // Alarms are read back for the one stored ritual.
        List<Reminder> alarms = app.repositoryProvider.getPreferences().listAlarms(rituals.get(0));
        assertEquals(1, alarms.size());
        // getHour() is boxed, so intValue() makes assertEquals compare two ints instead of hitting
        // an ambiguous overload.
        assertEquals(18, alarms.get(0).getHour().intValue());
        assertEquals(30, alarms.get(0).getMinute().intValue());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
