/*
 * Tests the ritual alarm flow: FullScreenAlarmActivity showing its ritual, AlarmService ringing
 * and stopping, and AlarmHeadService's floating head after the user leaves the screen. The first
 * test builds its ritual and reminder by hand. The others run the onboarding, switch the morning
 * ritual to alarm type 1 and fire its 7:30 scheduled alarm with Joda time fixed at the trigger.
 * They then start the services and activities the app posted, in the order it posts them. The main
 * looper is idled in 20 ms steps while frames are paused. Each test that fixes the Joda clock sets
 * it back to the system clock as its last step.
 */
package co.sylavik.app.ui.screen.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.test.core.app.ApplicationProvider;

import app.background.AlarmKlaxon;
import app.di3.AppComponent;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.alarm.AlarmService;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.AlarmType;
import co.sylavik.shared.data.enums.RitualType;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAlarmActivityTest {

    /**
     * JUnit rule, so the stub server is set up around each test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void ringingAlarmShowsItsRitual() throws Exception {
        // frames come only when the clock is moved: the launch button pulses without end while the alarm rings
        ShadowChoreographer.setPaused(true);
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // A ritual made by hand, not by onboarding; name, type and header image are set before
        // saving so the screen has them to show.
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
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FullScreenAlarmActivity.class);
        intent.putExtra("reminderId", reminder.getId());
        intent.putExtra("ritualId", ritual.getId());
        intent.putExtra("ritualImage", ritual.getImage());

        // setup() returns before the ritual loads; activity.ritual stays null until then, hence
        // the poll.
        FullScreenAlarmActivity activity = Robolectric.buildActivity(FullScreenAlarmActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.ritual == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The title view shows the saved ritual's name.
        assertEquals("Morning Ritual", activity.binding.ritualTitle.getText().toString());
    }

    @Test
    public void dismissedAlarmStopsRingingAndOpensNoPlayer() throws Exception {
        // after the onboarding, the morning ritual's alarm (7:30) is a full-screen one, as its settings offer
        FirstStart.answerOnboarding();
        ShadowChoreographer.setPaused(true);
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        // findByType returns the morning ritual the onboarding created.
        Ritual morning = app.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        morning.set(Ritual.alarmTypeProperty, 1);
        // Saved before the alarm fires, so the handling of the alarm reads the new type.
        app.repositoryProvider.getEventRepository().save(morning);

        // 7:30: the alarm fires, the alarm service rings and shows the alarm screen
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // Picks the scheduled alarm whose trigger, in local time, is exactly 7:30; get() throws
        // NoSuchElementException if none is scheduled at that time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .filter(scheduled -> new DateTime(scheduled.triggerAtTime).toLocalTime().equals(new org.joda.time.LocalTime(7, 30))).findFirst().get();
        // Fixing Joda's clock at the trigger time makes Joda's current time read 7:30 while the
        // alarm is handled.
        DateTimeUtils.setCurrentMillisFixed(alarm.triggerAtTime);
        // Firing sends the alarm's pending intent; the AlarmService start the app posts in
        // response is then taken by nextAlarmServiceIntent.
        alarms.fireAlarm(alarm);
        // Flags 0 and start id 1; the later command to the same controller uses start id 2.
        ServiceController<AlarmService> ringing = Robolectric.buildService(AlarmService.class, nextAlarmServiceIntent(context))
                .create().startCommand(0, 1);
        // A static flag, true once ringing has begun.
        assertTrue(AlarmKlaxon.started);
        // The service started the alarm screen through the application, so the intent is popped
        // from the application's shadow.
        FullScreenAlarmActivity activity = Robolectric.buildActivity(FullScreenAlarmActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && activity.ritual == null; i++) {
            Thread.sleep(20);
            // Each round moves the looper clock 20 ms, which also lets paused frames run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // the screen draws its frame, the onboarding goal's progress card with its days
        assertEquals(View.VISIBLE, activity.binding.goalProgressCard.getVisibility());
        // (frames are paused here: the frame's layout is made as a 1080x1920 window's)
        View root = activity.getWindow().getDecorView();
        // Exact 1080x1920 specs, then layout and a draw into a bitmap of the same size, run the
        // screen's measure and draw code without a real frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));

        // back shows the quit choices; "Skip this ritual" stops the ringing and closes the screen, with no player
        activity.onBackPressed();
        ArrayList<View> found = new ArrayList<>();
        // Finds the view showing the quit_ritual_dismiss string inside quitRitualView; get(0)
        // throws if that choice is absent.
        activity.binding.quitRitualView.findViewsWithText(found, activity.getString(R.string.quit_ritual_dismiss), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The dismissal posts another AlarmService start, delivered to the same running service as
        // start id 2.
        ringing.withIntent(nextAlarmServiceIntent(context)).startCommand(0, 2);
        assertFalse(AlarmKlaxon.started);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Neither the activity nor the application started any activity.
        assertNull(shadowOf(context).getNextStartedActivity());
        // Sets the system clock back for later tests; this line is not reached if an assertion
        // above fails.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void alarmLeftWithHomeShowsTheRitualsHead() throws Exception {
        // Returns the running head service, with Joda time still fixed at 7:30.
        ServiceController<AlarmHeadService> head = headShownAfterHome();
        Application context = ApplicationProvider.getApplicationContext();
        // Cast to the Impl shadow to read the views currently added to the window manager.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(context.getSystemService(WindowManager.class));
        // Kept so that, after the stop, the test can check that its parent is gone from the window
        // manager.
        View shown = head.get().binding.getRoot();
        // once the ritual's habits for today are counted, the head's arrow shows
        for (int i = 0; i < 100 && head.get().binding.backArrow.getAlpha() == 0F; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // A delta of 0, so alpha must be exactly 1.
        assertEquals(1F, head.get().binding.backArrow.getAlpha(), 0F);
        // and the head shows the ritual's picture (ritualHeader://morning: the app's drawable morning)
        for (int i = 0; i < 250 && !(head.get().binding.headView.getDrawable() instanceof android.graphics.drawable.TransitionDrawable); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(head.get().binding.headView.getDrawable() instanceof android.graphics.drawable.TransitionDrawable);

        // its stop removes it
        head.withIntent(new Intent(context, AlarmHeadService.class).setAction(AlarmHeadService.ACTION_STOP_HEAD)).startCommand(0, 2);
        // The root's parent is the view added to the window manager; after ACTION_STOP_HEAD it
        // must no longer be among its views.
        assertFalse(windows.getViews().contains(shown.getParent()));
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void headDroppedOnTheTrashIsGone() throws Exception {
        ServiceController<AlarmHeadService> head = headShownAfterHome();
        Application context = ApplicationProvider.getApplicationContext();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(context.getSystemService(WindowManager.class));
        // The root's parent is the view in the window manager that receives the touches.
        View container = (View) head.get().binding.getRoot().getParent();
        // the user drags the head: the trash shows; the head is let go over it
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The container's screen position before the drag.
        int[] from = new int[2];
        container.getLocationOnScreen(from);
        // DOWN at (10,10), then a MOVE to (200,200), begins the drag that brings up the trash
        // target.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 200, 0));
        // The trash target is read once the drag has begun; its screen location is taken after the
        // idle below.
        View trash = head.get().habitHeadDismisser.dismissTarget;
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        trash.getLocationOnScreen(at);
        // Aims the finger so that, keeping the 10 px grab offset, the container's center lands on
        // the trash's center. For example, trash at x 500 with width 100 and container at x 0 with
        // width 200 give 10 + 500 + 50 - 0 - 100 = 460.
        float x = 10 + at[0] + trash.getWidth() / 2F - from[0] - container.getWidth() / 2F;
        float y = 10 + at[1] + trash.getHeight() / 2F - from[1] - container.getHeight() / 2F;
        container.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // UP at the same point releases the head over the trash.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y, 0));

        // the head and the trash are gone from the screen, and the service ends
        assertFalse(windows.getViews().contains(container));
        assertFalse(windows.getViews().contains(trash));
        // The service stopped itself with stopSelf.
        assertTrue(shadowOf(head.get()).isStoppedBySelf());
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** After the onboarding the morning ritual's alarm rings full-screen, the user goes Home: the ritual's head shows. */
    private static ServiceController<AlarmHeadService> headShownAfterHome() throws Exception {
        // after the onboarding, the morning ritual's alarm (7:30) rings full-screen; the user let the app draw over others
        FirstStart.answerOnboarding();
        ShadowChoreographer.setPaused(true);
        // Overlay drawing is allowed, so the head service can add its window.
        ShadowSettings.setCanDrawOverlays(true);
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        Ritual morning = app.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        morning.set(Ritual.alarmTypeProperty, 1);
        app.repositoryProvider.getEventRepository().save(morning);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .filter(scheduled -> new DateTime(scheduled.triggerAtTime).toLocalTime().equals(new org.joda.time.LocalTime(7, 30))).findFirst().get();
        DateTimeUtils.setCurrentMillisFixed(alarm.triggerAtTime);
        alarms.fireAlarm(alarm);
        // Started only so it starts the alarm screen; its controller is not kept.
        Robolectric.buildService(AlarmService.class, nextAlarmServiceIntent(context)).create().startCommand(0, 1);
        ActivityController<FullScreenAlarmActivity> screen = Robolectric.buildActivity(FullScreenAlarmActivity.class,
                shadowOf(context).getNextStartedActivity()).setup();
        for (int i = 0; i < 500 && screen.get().ritual == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }

        // Home: the screen asks the head service to show the alarm's head, which shows over the other apps
        screen.userLeaving().pause().stop();
        Intent start = null;
        // Drains every started service and keeps the last one with ACTION_START_HEAD; start stays
        // null if there is none.
        for (Intent started; (started = shadowOf(context).getNextStartedService()) != null; ) {
            if (AlarmHeadService.ACTION_START_HEAD.equals(started.getAction())) {
                start = started;
            }
        }
        ServiceController<AlarmHeadService> head = Robolectric.buildService(AlarmHeadService.class, start).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(context.getSystemService(WindowManager.class));
        // The root's parent is among the window manager's views, so the head is on screen.
        assertTrue(windows.getViews().contains(head.get().binding.getRoot().getParent()));
        // Both ids are cast to long so their values are compared, not boxed objects; the head's
        // reminder belongs to the morning ritual.
        assertEquals((long) morning.getId(), (long) head.get().reminder.getRitualId());
        return head;
    }

    /** The next start of the alarm service, as the app posts it. */
    private static Intent nextAlarmServiceIntent(Application context) throws Exception {
        // Up to 100 rounds; each idles 20 ms and drains every started service, returning the first
        // AlarmService start and dropping any others.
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
