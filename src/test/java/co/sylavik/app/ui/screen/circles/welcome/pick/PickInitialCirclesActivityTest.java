package co.sylavik.app.ui.screen.circles.welcome.pick;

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
public class PickInitialCirclesActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void noEligibleCircleShowsNothingToJoin() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PickInitialCirclesActivity.class);
        PickInitialCirclesActivity activity = Robolectric.buildActivity(PickInitialCirclesActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(co.sylavik.app.R.id.container));
        // No discover config and no backend in a test: no circle can be offered, so the target is 0.
        String progress = activity.getString(co.sylavik.app.R.string.circles_welcome_joined_progress, 0, 0);
        for (int i = 0; i < 100 && !progress.contentEquals(activity.binding.progressTextView.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(progress, activity.binding.progressTextView.getText().toString());
    }
}
