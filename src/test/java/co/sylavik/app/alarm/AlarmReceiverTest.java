package co.sylavik.app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.background.AlarmKlaxon;
import app.di3.AppComponent;

import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

// by name: the full-screen alarm's test runs first, as a JVM's first test (in a later one, the main thread's posts
// never run once its alarm screen is shown: the snooze's stop request never reaches the alarm service)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application context = ApplicationProvider.getApplicationContext();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void fullScreenAlarmRingsSnoozesIsDismissedAndIsSetAgainAfterReboot() throws Exception {
        // frames come only when the clock is moved: the launch button pulses without end while the alarm rings
        ShadowChoreographer.setPaused(true);
        morningRitualWithItsAlarm(1 /* full screen */, 7);

        // 07:00: the alarm fires, the full-screen alarm shows and the alarm service rings
        long sevenAm = alarms.peekNextScheduledAlarm().triggerAtTime;
        ServiceController<AlarmService> ringing = fire(sevenAm);
        Intent shown = shadowOf(context).getNextStartedActivity();
        assertEquals(FullScreenAlarmActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(AlarmKlaxon.started);

        // snooze on the alarm screen: the ringing stops and the next alarm is set 30 minutes on
        FullScreenAlarmActivity screen = open(shown);
        screen.onSnoozeRequested();
        stopRequested(ringing);
        assertFalse(AlarmKlaxon.started);
        long snoozed = sevenAm + 30 * 60 * 1000;
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(alarm -> alarm.triggerAtTime == snoozed));

        // 07:30: it rings again; dismissed, it stops
        ringing = fire(snoozed);
        screen = open(shadowOf(context).getNextStartedActivity());
        screen.onDismissRequested();
        stopRequested(ringing);
        assertFalse(AlarmKlaxon.started);

        // a reboot clears the alarms; AlarmInitReceiver sets the ritual's alarm again
        context.getSystemService(AlarmManager.class).cancelAll();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        // the receiver enqueues the reschedule work on the job scheduler; its work runs in AlarmInitService
        awaitInitJob();
        // as the job scheduler does, off the main thread (the work's daily check waits on tasks the main thread runs)
        AlarmInitService service = Robolectric.buildService(AlarmInitService.class).create().get();
        Thread work = new Thread(() -> service.onHandleWork(new Intent().putExtra("timeHasChanged", false)));
        work.start();
        for (int i = 0; i < 500 && work.isAlive(); i++) {
            work.join(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(work.isAlive());
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(alarm -> new DateTime(alarm.triggerAtTime).getHourOfDay() == 7));
    }

    @Test
    public void popupAlarmOpensThePopupAndNotificationAlarmPostsTheNotification() throws Exception {
        ShadowChoreographer.setPaused(true);
        morningRitualWithItsAlarm(0 /* popup */, 7);
        morningRitualWithItsAlarm(2 /* notification */, 8);
        // each alarm's next time (today's or, once past, tomorrow's)
        long sevenAm = alarmAt(7);
        long eightAm = alarmAt(8);

        // 07:00: the popup ritual's alarm opens the popup alarm screen
        fireAlarmAt(sevenAm);
        Intent shown = null;
        for (int i = 0; i < 500 && (shown = shadowOf(context).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(PopupAlarmActivity.class.getName(), shown.getComponent().getClassName());

        // 08:00: the notification ritual's alarm posts its notification (the popup's is cleared first) and opens no screen
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        notifications.cancelAll();
        fireAlarmAt(eightAm);
        for (int i = 0; i < 500 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Morning Ritual", posted.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Drink water"));
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void whileAnotherRitualPlaysAnAlarmPostsItsMissedNotificationAndIsSetAgain() throws Exception {
        morningRitualWithItsAlarm(1 /* full screen */, 7);
        long sevenAm = alarmAt(7);
        // another ritual is being played, opened from its home card (once it shows its habit)
        AppComponent app = SylaVikApplication.getAppComponent(context);
        Ritual evening = RitualHistory.morningRitual();
        evening.set(Ritual.nameProperty, "Evening walk");
        app.repositoryProvider.getEventRepository().save(evening);
        Habit walk = RitualHistory.customHabit("Walk");
        // with an icon, as the habit factory gives a custom habit
        walk.set(Habit.icon, "habit_icon");
        walk.set(Habit.iosIcon, "habit_icon");
        app.repositoryProvider.getUserRepository().save(walk);
        app.getRitualCreator().createRitualHabit(evening, new ArrayList<>(), walk);
        ActivityController<LorviTroActivity> player =
                Robolectric.buildActivity(LorviTroActivity.class, LorviTroActivity.newIntent(evening.getId(), context, "0", false)).setup();
        for (int i = 0; i < 500 && ((LorviTroFragment) player.get().getSupportFragmentManager().getFragments().get(0)).ritualState == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        while (shadowOf(context).getNextStartedActivity() != null) {
            // what the player started on its way: not the alarm's
        }

        // 07:00: the morning alarm rings: no alarm screen, its missed notification instead, and its next alarm is set
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        notifications.cancelAll();
        // it arrives a moment after its time, as on a device (from 07:00:00.000 sharp its next time is that instant)
        DateTimeUtils.setCurrentMillisFixed(sevenAm + 1000);
        alarms.fireAlarm(alarms.getScheduledAlarms().stream().filter(alarm -> alarm.triggerAtTime == sevenAm).findFirst().get());
        long tomorrow = new DateTime(sevenAm).plusDays(1).getMillis();
        for (int i = 0; i < 500 && (alarms.getScheduledAlarms().stream().noneMatch(alarm -> alarm.triggerAtTime == tomorrow)
                || shadowOf(notifications).getAllNotifications().isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(alarm -> alarm.triggerAtTime == tomorrow));
        Notification missed = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Morning Ritual", missed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Notification ritual missed: Morning Ritual", missed.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertNull(shadowOf(context).getNextStartedActivity());
        assertFalse(AlarmKlaxon.started);
        player.pause().stop().destroy();
    }

    /** A morning ritual with a habit and its alarm at the hour, stored and scheduled as the first run does it. */
    private void morningRitualWithItsAlarm(int alarmType, int hour) {
        AppComponent app = SylaVikApplication.getAppComponent(context);
        app.onboardingCompleted.setValue(true);
        Ritual ritual = RitualHistory.morningRitual();
        ritual.set(Ritual.alarmTypeProperty, alarmType);
        // the ringtone the first run gives a morning ritual (OnboardingStrings.getDefaultAlarmFile)
        ritual.set(Ritual.alarmFileNameProperty, "ringtone_louis");
        app.repositoryProvider.getEventRepository().save(ritual);
        // a custom habit as the create habit screen makes it, put in the ritual by the ritual creator
        Habit habit = RitualHistory.customHabit("Drink water");
        app.repositoryProvider.getUserRepository().save(habit);
        app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);
        // the ritual's alarm, stored and scheduled as the first run does it (LordeRenInitializer.createAlarms)
        Reminder reminder = new Reminder();
        reminder.setRitual(ritual);
        reminder.setType(AlarmType.ALARM);
        reminder.set(Reminder.isEnabledProperty, true);
        reminder.setTimeOfDay(hour, 0, 17895697);
        app.getReminderManager().scheduleReminder(reminder, DateTime.now());

    }

    private long alarmAt(int hour) {
        return alarms.getScheduledAlarms().stream().mapToLong(alarm -> alarm.triggerAtTime)
                .filter(time -> new DateTime(time).getHourOfDay() == hour).findFirst().getAsLong();
    }

    private void awaitInitJob() throws Exception {
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        for (int i = 0; i < 500 && jobs.getPendingJob(AlarmInitService.JOB_ID) == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull(jobs.getPendingJob(AlarmInitService.JOB_ID));
    }

    /** Moves the clock to the alarm's time, fires it and runs the alarm service it starts. */
    private ServiceController<AlarmService> fire(long time) throws Exception {
        fireAlarmAt(time);
        Intent service = nextAlarmServiceIntent();
        return Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1);
    }

    /** Moves the clock to the alarm's time and fires it. */
    private void fireAlarmAt(long time) {
        DateTimeUtils.setCurrentMillisFixed(time);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .filter(scheduled -> scheduled.triggerAtTime == time).findFirst().get();
        alarms.fireAlarm(alarm);
    }

    /** The alarm screen, once it has loaded its ritual. */
    private FullScreenAlarmActivity open(Intent shown) throws Exception {
        FullScreenAlarmActivity screen = Robolectric.buildActivity(FullScreenAlarmActivity.class, shown).setup().get();
        for (int i = 0; i < 500 && screen.ritual == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        return screen;
    }

    /** Hands the stop request the app sends to the ringing alarm service. */
    private void stopRequested(ServiceController<AlarmService> ringing) throws Exception {
        ringing.withIntent(nextAlarmServiceIntent()).startCommand(0, 2);
    }

    /** The next start of the alarm service, as the app posts it. */
    private Intent nextAlarmServiceIntent() throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Intent started;
            while ((started = shadowOf(context).getNextStartedService()) != null) {
                if (started.getComponent().getClassName().equals(AlarmService.class.getName())) {
                    return started;
                }
            }
        }
        throw new AssertionError("the alarm service was not started");
    }
}
