/*
 * Starts the interstitial screen with a JSON config extra, as its controller would. It checks that
 * the InterstitialLifeSumFragment in the container shows the config's title. It then clicks the
 * call-to-action and checks that the screen starts an intent carrying the config's deeplink as
 * data and then finishes.
 */
package co.sylavik.app.ui.screen.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialScreenActivityTest {

    @Test
    public void showsTheInterstitialOfItsConfigAndItsCtaOpensTheDeeplink() {
        Context context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);
        // As the app's interstitial controller starts it: the config json as an extra.
        Intent intent = new Intent(context, InterstitialScreenActivity.class)
                .putExtra("interstitialConfigJson", "{\"id\":\"Welcome.Inter\",\"title\":\"Welcome back\","
                        + "\"subtitle\":\"Your day starts here\",\"cta\":\"GO\",\"deeplink\":\"co.sylavik.app://challengeList\"}");

        InterstitialScreenActivity activity = Robolectric.buildActivity(InterstitialScreenActivity.class, intent).setup().get();
        // An extra idle lets any fragment transaction posted during setup complete before the
        // container is queried.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof InterstitialLifeSumFragment);
        InterstitialLifeSumFragment interstitial = (InterstitialLifeSumFragment) shown;
        assertEquals("Welcome back", interstitial.titleTextView.getText().toString());

        interstitial.ctaButton.performClick();

        // getNextStartedActivity returns the intent the click started; its data string must equal
        // the deeplink field of the config, and the screen must be finishing after the click.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("co.sylavik.app://challengeList", opened.getDataString());
        assertTrue(activity.isFinishing());
    }
}
