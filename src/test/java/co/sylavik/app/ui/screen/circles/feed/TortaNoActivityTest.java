package co.sylavik.app.ui.screen.circles.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TortaNoActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void unreachableCircleClosesItsFeed() throws InterruptedException {
        Intent intent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), "circle-1", null, false);
        TortaNoActivity activity = Robolectric.buildActivity(TortaNoActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED"));
        // No backend is reachable from a test: the circle is in no loaded config, and the feed closes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
    }
}
