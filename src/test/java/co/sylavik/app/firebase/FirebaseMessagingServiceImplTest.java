package co.sylavik.app.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import com.google.firebase.messaging.FcmBroadcastProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceImplTest {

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
}
