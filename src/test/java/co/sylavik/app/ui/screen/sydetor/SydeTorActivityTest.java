package co.sylavik.app.ui.screen.sydetor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SydeTorActivityTest {

    @Test
    public void showsTheHostableChallengesScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);

        SydeTorActivity activity = Robolectric.buildActivity(SydeTorActivity.class,
                SydeTorActivity.Intents.getDeepLinkIntent(context)).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ComposeView);
    }
}
