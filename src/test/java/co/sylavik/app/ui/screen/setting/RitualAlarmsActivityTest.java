/*
 * Single Robolectric test of the ritual alarms screen. It stores a morning ritual, schedules an
 * enabled alarm reminder for it through the reminder manager, opens the screen and finds the
 * checkbox keyed by the ritual's id. It checks the checkbox's title and ticked state, clicks it,
 * and reads the reminder back from storage to confirm it is now disabled.
 */
package co.sylavik.app.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.preference.CheckBoxPreference;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.RitualType;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RitualAlarmsActivityTest {

    @Test
    public void untickingARitualTurnsItsAlarmOff() {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        // the header the first run gives a morning ritual (OnboardingStrings.getDefaultImage)
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        // Saved before anything reads ritual.getId(), since the checkbox lookup below builds its
        // key from that id.
        app.repositoryProvider.getEventRepository().save(ritual);
        // the ritual's alarm, stored and scheduled as the first run does it (LordeRenInitializer.createAlarms)
        Reminder reminder = new Reminder();
        reminder.setRitual(ritual);
        reminder.setType(AlarmType.ALARM);
        // Enabled, so the ritual's checkbox is expected to start ticked.
        reminder.set(Reminder.isEnabledProperty, true);
        reminder.setTimeOfDay(7, 0, 17895697);
        app.getReminderManager().scheduleReminder(reminder, DateTime.now());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RitualAlarmsActivity.class);

        RitualAlarmsActivity activity = Robolectric.buildActivity(RitualAlarmsActivity.class, intent).setup().get();
        RitualAlarmsActivity.RitualAlarmsFragment fragment =
                (RitualAlarmsActivity.RitualAlarmsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The preference key is the ritual's id written in decimal.
        CheckBoxPreference box = fragment.findPreference(Long.toString(ritual.getId()));
        assertEquals("Morning Ritual", box.getTitle().toString());
        assertTrue(box.isChecked());

        // performClick toggles the checkbox and fires its change handling, just as a tap would.
        box.performClick();

        // The reminder is read back by id rather than checked on the local object, so the
        // assertion sees what was stored.
        assertFalse(app.repositoryProvider.getPreferences().findById(reminder.getId()).getEnabled());
    }
}
