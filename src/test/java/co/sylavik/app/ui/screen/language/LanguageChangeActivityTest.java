/*
 * Starts the language change screen with a language extra and checks its outcome. A supported code
 * is written to storage under user_appLanguage. An unsupported one makes the screen finish at
 * once. A supported one whose content sync cannot reach the server makes the screen finish with
 * RESULT_CANCELED. Only create() is run on the activity, and the waits advance the main looper in
 * 20 ms steps against a wall-clock deadline.
 */
package co.sylavik.app.ui.screen.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LanguageChangeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void switchesTheAppToTheChosenLanguage() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LanguageChangeActivity.class)
                .putExtra("language", "fr");

        // create() only: the screen's indeterminate progress indicator never lets the looper idle once shown.
        Robolectric.buildActivity(LanguageChangeActivity.class, intent).create();

        // The choice is read back right after create(), with no looper work in between, so it must
        // be stored during creation itself.
        assertEquals("fr", graph.storageDependencies.storage.getString("user_appLanguage", null));
    }

    @Test
    public void anUnsupportedLanguageClosesTheScreen() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LanguageChangeActivity.class)
                .putExtra("language", "xx");

        // An unsupported code must end the screen within create(), again with no looper work.
        LanguageChangeActivity activity = Robolectric.buildActivity(LanguageChangeActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLanguageChangeWhoseContentSyncFailsClosesWithoutSuccess() throws InterruptedException {
        FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The onboarding's queued work done, then the server out of reach: the change's content sync fails.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end
                && !graph.operationQueue.repository.getAllOperations().isEmpty(); ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        server.server.stop();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LanguageChangeActivity.class)
                .putExtra("language", "fr");

        LanguageChangeActivity activity = Robolectric.buildActivity(LanguageChangeActivity.class, intent).create().get();
        // Same bounded wait, now for the screen to finish on its own after the failed sync.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !activity.isFinishing(); ) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
