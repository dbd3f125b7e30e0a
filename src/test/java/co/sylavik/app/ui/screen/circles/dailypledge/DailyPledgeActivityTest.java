package co.sylavik.app.ui.screen.circles.dailypledge;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.discussion.model.AuthorModel;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelImpl;
import co.sylavik.app.SylaVikApplication;
import pledge.CircleInfoModel;
import pledge.DailyPledgeInfoModel;

@RunWith(RobolectricTestRunner.class)
public class DailyPledgeActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        // The fingerprint pulses without end: frames wait for the clock instead of advancing it.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void pledgeOfAnUnknownCircleCloses() throws InterruptedException {
        DailyPledgeInfoModel pledge = new DailyPledgeInfoModel(3, false, "Daily pledge", "I pledge to walk",
                "Walk ten minutes today", false, null, null, null, Collections.emptyList(), "", true, true);
        PostModel post = new PostModelImpl("post-1", "I pledge to walk", Collections.emptyList(), null, 0, 0, 0,
                false, Collections.emptyList(), new AuthorModel("user-1", "Ann", "", false), new DateTime(2026, 1, 5, 9, 0),
                null, new CircleInfoModel("circle-1", "Walkers", 0), pledge, null, false);
        Intent intent = DailyPledgeActivity.IntentFactory.createIntent(ApplicationProvider.getApplicationContext(), post);
        DailyPledgeActivity activity = Robolectric.buildActivity(DailyPledgeActivity.class, intent).setup().get();
        // The post's circle is in no loaded config (no backend is reachable from a test).
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
    }
}
