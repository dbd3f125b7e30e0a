package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartGoesFromMainActivityToOnboarding() {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof SylaVikApplication);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
    }

    @Test
    public void afterOnboardingMainActivityShowsItsTabs() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.fab));
    }
}
