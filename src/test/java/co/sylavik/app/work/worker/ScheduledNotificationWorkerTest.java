/*
 * Tests the path from the app's notification scheduler to a posted notification, under
 * Robolectric. A PushNotificationConfig is scheduled two hours ahead. The test then finds the
 * unique work named PushNotificationWorkerTag_ plus the push id, starts it through a
 * WorkManagerImpl built from the app's configuration, and polls the shadow NotificationManager.
 * The first test follows the notification's content intent into NotificationActionService and
 * checks that the notification is removed and the deeplink is opened. The second checks that an
 * image which cannot be loaded does not stop the notification from being posted.
 */
package co.sylavik.app.work.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.di3.AppComponent;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.notification.NotificationActionService;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationWorkerTest {

    @Test
    public void scheduledNotificationIsPostedAndItsClickOpensItsDeeplink() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        app.onboardingCompleted.setValue(true);
        // WorkManager as the app configures it (its worker factories), on this test's application
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        // With the app's configuration, its worker factories create the push worker; the
        // single-thread executor runs that worker off the test thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        // a push scheduled for 2 hours on, as the rule engine's schedulePN hands it to the notification scheduler
        PushNotificationConfig push = PushNotificationConfig.newInstance("move_push", "Time to move", null,
                null, null, null, null, "co.thefab.mind://main", null, null, null, false);
        // A time two hours ahead only enqueues the work; nothing is posted until the work is
        // started by hand below.
        app.notificationSchedulerProvider.get().scheduleConfig(push, DateTime.now().plusHours(2));

        // 2 hours on, WorkManager starts the work: the app's worker posts the notification
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // The work is read right after scheduleConfig returns, with no polling, so the test relies
        // on the enqueue being visible at once.
        WorkInfo scheduled = workManager.getWorkInfosForUniqueWork("PushNotificationWorkerTag_move_push").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.getState());
        // Starting the work directly by its id with generation 0 runs the worker now, as
        // WorkManager would once the two hours had passed.
        workManager.startWork(new StartStopToken(new WorkGenerationalId(scheduled.getId().toString(), 0)));
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        // The loop polls for up to 500 × 20 ms = 10 seconds of real time. It idles the main looper
        // on each pass so that anything the worker queued there gets to run.
        for (int i = 0; i < 500 && notifications.getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If nothing was posted within the limit, get(0) throws, which fails the test.
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Time to move", posted.extras.getString(Notification.EXTRA_TITLE));

        // its click reaches NotificationActionService, which takes the notification away and opens the deeplink
        Intent click = shadowOf(posted.contentIntent).getSavedIntent();
        // The click is routed to the service, not straight to an activity, so the service can act
        // before anything is opened.
        assertEquals(NotificationActionService.class.getName(), click.getComponent().getClassName());
        // Building the service through Robolectric runs its onCreate. Calling onHandleIntent
        // directly then handles the click on the test thread, so its effects can be asserted
        // straight after.
        NotificationActionService service = Robolectric.buildService(NotificationActionService.class, click).create().get();
        service.onHandleIntent(click);
        // Handling the click cancels the posted notification, so the shadow manager holds none
        // afterwards.
        assertTrue(notifications.getAllNotifications().isEmpty());
        // getNextStartedActivity returns the intent the service started; its data must be the
        // deeplink given to newInstance above.
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("co.thefab.mind://main", opened.getDataString());
    }

    @Test
    public void scheduledNotificationWhoseImageFailsToLoadIsStillPosted() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent app = SylaVikApplication.getAppComponent(context);
        app.onboardingCompleted.setValue(true);
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        // a push with a custom image that cannot be loaded
        PushNotificationConfig push = PushNotificationConfig.newInstance("image_push", "Time to move", null,
                null, null, "file:///missing/push_image.png", null, "co.thefab.mind://main", null, null, null, false);
        // This config differs from the first test's only in its id and in the image URI, which
        // points at a file that does not exist.
        app.notificationSchedulerProvider.get().scheduleConfig(push, DateTime.now().plusHours(2));

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // The unique work name again follows the push id, here image_push.
        WorkInfo scheduled = workManager.getWorkInfosForUniqueWork("PushNotificationWorkerTag_image_push").get().get(0);
        workManager.startWork(new StartStopToken(new WorkGenerationalId(scheduled.getId().toString(), 0)));
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        for (int i = 0; i < 500 && notifications.getAllNotifications().isEmpty(); i++) {
            Thread.sleep(20);
            // the clock moves on too: the image loader hands its result over after a delay
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // posted without the image
        assertEquals(1, notifications.getAllNotifications().size());
    }
}
