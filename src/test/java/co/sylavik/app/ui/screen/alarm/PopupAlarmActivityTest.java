package co.sylavik.app.ui.screen.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.FirstStart;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PopupAlarmActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void popupAlarmNamesItsRitual() throws Exception {
        // frames come only when the clock is moved: the launch button pulses without end while the alarm rings
        ShadowChoreographer.setPaused(true);
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        // the header the first run gives a morning ritual (OnboardingStrings.getDefaultImage)
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        // the ritual's alarm, stored and scheduled as the first run does it (LordeRenInitializer.createAlarms)
        Reminder reminder = new Reminder();
        reminder.setRitual(ritual);
        reminder.setType(AlarmType.ALARM);
        reminder.set(Reminder.isEnabledProperty, true);
        reminder.setTimeOfDay(7, 0, 17895697);
        app.getReminderManager().scheduleReminder(reminder, DateTime.now());
        // the extras the alarm dispatcher puts (DispatchRunnable)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PopupAlarmActivity.class);
        intent.putExtra("reminderId", reminder.getId());
        intent.putExtra("ritualId", ritual.getId());
        intent.putExtra("ritualImage", ritual.getImage());

        PopupAlarmActivity activity = Robolectric.buildActivity(PopupAlarmActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.timeForRitualString == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the tip the popup opens with names the ritual
        assertTrue(activity.timeForRitualString, activity.timeForRitualString.contains("Morning Ritual"));
        // its buttons say what a tap does
        assertEquals("Snooze", activity.buttonSnooze.getText().toString());
        assertEquals("Remind me later", activity.buttonList.getText().toString());
        // Snooze, tapped where it is drawn once a frame has laid the screen out (and its click run, as the clock
        // moves), offers the snooze times with their tip
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FirstStart.tapWhereDrawn(activity.buttonSnooze);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.snoozeShown);
        assertEquals(activity.getString(R.string.popoup_take_your_time, app.userStorage.getDisplayName()), activity.headerTip.getText().toString());
    }
}
