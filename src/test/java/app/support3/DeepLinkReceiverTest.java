package app.support3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkReceiverTest {

    @Test
    public void failedDeepLinkFallsBackToHome() {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent appComponent = SylaVikApplication.getAppComponent(context);
        appComponent.onboardingCompleted.setValue(true);
        // a link of the app's scheme that no screen answers
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("co.sylavik.app://nowhere"));

        Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the dispatcher's broadcast reaches the receiver the application registered: it opens home
        Intent home = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
