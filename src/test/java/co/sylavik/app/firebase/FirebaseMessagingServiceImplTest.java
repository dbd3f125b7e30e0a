package co.sylavik.app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.loader.RemoteConfigSource;

import co.sylavik.app.SylaVikApplication;

import com.google.firebase.messaging.FcmBroadcastProcessor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.RemoteConfigRoutes;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceImplTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void pushedNotificationMessageIsShown() {
        Application context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);
        // a notification message as FCM delivers it, handed in through the messaging stand-in
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "/topics/news").putExtra("TYPE", "NOTIFICATION")
                .putExtra("TITLE", "A new journey").putExtra("DEEPLINK", "co.thefab.mind://main");
        new FcmBroadcastProcessor(context).process(message);

        // the app's messaging service is started and hands the message to its notification handler
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(FirebaseMessagingServiceImpl.class.getName(),
                context.getPackageManager().resolveService(start, 0).serviceInfo.name);
        Robolectric.buildService(FirebaseMessagingServiceImpl.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("A new journey", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pushedConfigRefreshFetchesTheRemoteConfig() throws InterruptedException {
        Application context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        graph.onboardingCompleted.setValue(true);
        // the start's fetch of the secondary remote config has ended; then the backend's value changes
        RemoteConfigSource secondary = (RemoteConfigSource) graph.remoteConfigRegistry.flagsLazy.get();
        waitFor(() -> secondary.fetcher.lastFetchMillis.get() != 0 ? true : null);
        server.server.routes(RemoteConfigRoutes.class).values.addProperty("secondary_rc_version", "3");
        assertNotEquals("3", graph.remoteConfigStore.getString("secondary_rc_version"));

        // the console's config update, pushed to the app's topic
        new FcmBroadcastProcessor(context).process(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "/topics/RC_UPDATED_ANDROID"));
        Robolectric.buildService(FirebaseMessagingServiceImpl.class, shadowOf(context).getNextStartedService())
                .create().startCommand(0, 1);

        // the queued force fetch fetches the config again, and the app reads the new value
        assertEquals("3", waitFor(() -> "3".equals(graph.remoteConfigStore.getString("secondary_rc_version")) ? "3" : null));
    }

    @Test
    public void aSyncWithinTwelveHoursOfTheLastFetchKeepsTheFetchedConfig() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        RemoteConfigSource secondary = (RemoteConfigSource) graph.remoteConfigRegistry.flagsLazy.get();
        waitFor(() -> secondary.fetcher.lastFetchMillis.get() != 0 ? true : null);
        server.server.routes(RemoteConfigRoutes.class).values.addProperty("secondary_rc_version", "3");

        // the start's fetch is still fresh, so a later sync (as the daily check's) does not fetch again
        ServerRule.await(secondary.fetchAsync());
        assertEquals("2", graph.remoteConfigStore.getString("secondary_rc_version"));
    }

    /** The value once it is there, idling the main thread meanwhile (the app's work runs in the background). */
    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not there in time");
    }
}
