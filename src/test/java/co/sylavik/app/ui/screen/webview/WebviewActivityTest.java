/*
 * Opens the plain web view screen for a URL as an onboarded user. The first test checks that the
 * screen keeps the URL and loads it into its web view. The second taps Share before any page
 * source has come and checks that the screen stays open and starts nothing.
 */
package co.sylavik.app.ui.screen.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void opensItsUrlInTheWebView() {
        Context context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);
        // Robolectric's WebView only records the URL it is given and fetches nothing, so this
        // address is never reached.
        String url = "https://example.com/article";

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class,
                WebviewActivity.UrlIntentFactory.newIntent(context, url)).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(url, activity.url);
        assertEquals(url, shadowOf(activity.binding.webview).getLastLoadedUrl());
    }

    @Test
    public void shareTappedBeforeThePageSourceCameKeepsThePageOpen() {
        Context context = ApplicationProvider.getApplicationContext();
        SylaVikApplication.getAppComponent(context).onboardingCompleted.setValue(true);
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class,
                WebviewActivity.UrlIntentFactory.newIntent(context, "https://example.com/article")).setup().get();

        // The user taps Share on a page opened without sharing, so no page source ever comes.
        shadowOf(activity).clickMenuItem(R.id.action_share);

        assertFalse(activity.isFinishing());
        // Null means the tap started no activity, so no share sheet was opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
