package co.sylavik.app.ui.screen.circles.create;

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
public class CreateOrEditCircleActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void closingAnUntouchedFormLeaves() {
        Intent intent = CreateOrEditCircleActivity.DeepLinkIntents.getCreateDeepLinkIntent(ApplicationProvider.getApplicationContext());
        CreateOrEditCircleActivity activity = Robolectric.buildActivity(CreateOrEditCircleActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CreateOrEditCircleFragment"));
        // The toolbar's cross on a form with nothing typed: nothing to keep, the screen closes.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
