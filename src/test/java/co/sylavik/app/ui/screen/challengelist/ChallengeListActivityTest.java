package co.sylavik.app.ui.screen.challengelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeListActivityTest {

    @Test
    public void startsWithAnEmptyListWithoutTheChallengeConfig() throws InterruptedException {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChallengeListActivity.class)
                .putExtra("ChallengeListActivity.EXTRA_ANALYTICS_SOURCE", "Button Tap");

        ChallengeListActivity activity = Robolectric.buildActivity(ChallengeListActivity.class, intent).setup().get();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        // The challenges and their groups come from the remote config and the synced tracks,
        // which a fresh install has none of: the list is there, with no rows.
        assertSame(activity.adapter, activity.binding.recyclerView.getAdapter());
        assertEquals(0, activity.adapter.getItemCount());
    }
}
