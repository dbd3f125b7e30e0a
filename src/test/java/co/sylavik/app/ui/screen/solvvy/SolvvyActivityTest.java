package co.sylavik.app.ui.screen.solvvy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolvvyActivityTest {

    @Test
    public void opensTheSupportPage() {
        Context context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);

        SolvvyActivity activity = Robolectric.buildActivity(SolvvyActivity.class,
                new Intent(context, SolvvyActivity.class)).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(SolvvyActivity.SupportUrls.getSupportUrl(), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
