package co.sylavik.app.ui.screen.circles.dailypledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.di3.AppComponent;
import app.discussion.model.AuthorModel;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelImpl;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import pledge.CircleInfoModel;
import pledge.DailyPledgeInfoModel;
import stubserver.FeedRoutes;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DailyPledgeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
        // The fingerprint pulses without end: frames wait for the clock instead of advancing it.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void holdingThePledgeConfirmsItOnTheServer() throws Exception {
        // The user's circle, with a daily pledge post in it.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        String postId = ((Optional<String>) await(graph.feedApi.get().createPost(null, circleId, "I pledge to walk", null, false))).get();
        DailyPledgeInfoModel pledge = new DailyPledgeInfoModel(3, false, "Daily pledge", "I pledge to walk",
                "Walk ten minutes today", false, null, null, null, Collections.emptyList(), "", true, true);
        PostModel post = new PostModelImpl(postId, "I pledge to walk", Collections.emptyList(), null, 0, 0, 0,
                false, Collections.emptyList(), new AuthorModel(graph.userStorage.getUserId(), "Ann", "", false), new DateTime(2026, 1, 5, 9, 0),
                null, new CircleInfoModel(circleId, "Walkers", 0), pledge, null, false);
        Intent intent = DailyPledgeActivity.IntentFactory.createIntent(ApplicationProvider.getApplicationContext(), post);
        ActivityController<DailyPledgeActivity> controller = Robolectric.buildActivity(DailyPledgeActivity.class, intent).setup();
        DailyPledgeActivity activity = controller.get();
        for (int i = 0; i < 100 && activity.binding.title.getText().length() == 0; i++) {
            idle();
        }
        assertEquals("I pledge to walk", activity.binding.title.getText().toString());

        // The user holds the circle until the hold animation ends.
        long now = SystemClock.uptimeMillis();
        activity.binding.innerCircle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Set<String> pledged = Collections.emptySet();
        for (int i = 0; i < 100 && pledged.isEmpty(); i++) {
            idle();
            pledged = server.server.routes(FeedRoutes.class).pledges.getOrDefault(postId, Collections.emptySet());
        }
        assertEquals(Collections.singleton(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid()), pledged);
        controller.pause().stop().destroy();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
