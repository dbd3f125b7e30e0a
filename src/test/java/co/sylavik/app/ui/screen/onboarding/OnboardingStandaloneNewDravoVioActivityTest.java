/*
 * Seeds the app's bundled content for a user who hasn't finished onboarding, then launches the
 * standalone onboarding screen with a journey id. The test then polls the main looper until that
 * screen starts another activity. At that point it checks four things: the container holds the
 * journey's start fragment with its subtitle, the started activity is the home screen, the result
 * code is OK, and the shared onboarding flag has turned true. The activity and the test read the
 * same application component, so state seeded here is what the screen sees.
 */
package co.sylavik.app.ui.screen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.onboarding.challenge.DataInitializer;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.main.MainActivity;

import completion.DravoVioStartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingStandaloneNewDravoVioActivityTest {

    @Test
    public void challengeOnboardingStartsTheNewJourneyAndEndsOnHome() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // A new user in a challenge's onboarding: the app's content is seeded, onboarding not done.
        new DataInitializer(graph.getOnboardingProvider(), graph.repositoryProvider, graph.database,
                graph.storageDependencies).populateDatabaseIfNeeded();
        // This precondition matters because the last assertion checks the same flag for true;
        // without it, that assertion would not show that the flow set the flag.
        assertFalse(graph.onboardingCompleted.getValue());

        // The id passed as the journey extra selects which journey the screen starts.
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), OnboardingStandaloneNewDravoVioActivity.class)
                .putExtra(OnboardingStandaloneNewDravoVioActivity.EXTRA_DRAVOVIO_ID, "6Gr4B9SkA3");
        OnboardingStandaloneNewDravoVioActivity activity = Robolectric.buildActivity(OnboardingStandaloneNewDravoVioActivity.class, start)
                .setup().get();

        Intent home = null;
        // Polls at most 500 times with 50 ms sleeps, about 25 seconds in all. Sleeping gives work
        // on other threads real time to post results, and idle then runs what is queued on the
        // main looper. The loop stops at the first started intent; if none comes, home stays null
        // and the later home check throws instead of asserting.
        for (int i = 0; i < 500 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(activity).getNextStartedActivity();
        }
        // The journey fragment is read after the flow has already moved on to home, so it must
        // still be attached to the container at that point.
        Fragment journey = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(journey instanceof DravoVioStartFragment);
        // The journey's start shows its subtitle, then the app goes on to home with onboarding done.
        assertEquals("Build a fabulous foundation", ((TextView) journey.getView().findViewById(R.id.chapterSubtitle)).getText().toString());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Reads the result the activity set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(graph.onboardingCompleted.getValue());
    }
}
