package co.sylavik.app.ui.screen.alnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.challenge6.SolneZoIntroPresenter;
import app.di3.AppComponent;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeIntroActivityTest {

    @Test
    public void looksUpTheStoredChallengeToJoin() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced challenge the user has not joined.
        DravoVio challenge = new DravoVio();
        challenge.set(DravoVio.ID, "challenge-1");
        challenge.set(DravoVio.TYPE, DravoVioType.CHALLENGE);
        challenge.set(DravoVio.TITLE, "7 days of water");
        challenge.set(DravoVio.DESCRIPTION, "Drink a glass every morning.");
        graph.repositoryProvider.getBookmarkRepository().save(challenge);
        // As the challenge list opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChallengeIntroActivity.class)
                .putExtra("EXTRA_CHALLENGE_DRAVOVIO_ID", "challenge-1")
                .putExtra("EXTRA_IS_PART_OF_ONBOARDING", false)
                .putExtra("EXTRA_SOURCE", "app_launch_all_challenges");

        ChallengeIntroActivity activity = Robolectric.buildActivity(ChallengeIntroActivity.class, intent).setup().get();
        SolneZoIntroPresenter presenter = (SolneZoIntroPresenter) activity.presenter;
        for (int i = 0; i < 500 && presenter.challengePictureUrl == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The join was looked up for the stored challenge; its intro texts need the challenge
        // config (config_challenges) from the remote config, which a fresh install lacks: the
        // screen stays open with no content.
        assertEquals("challenge-1", presenter.challengePictureUrl);
        assertNull(presenter.pendingState);
        assertFalse(activity.isFinishing());
        assertEquals("", activity.binding.description.getText().toString());
    }
}
