/*
 * Checks the daily pledge screen against the stub server. Holding its circle sends the user's
 * pledge to the server. A pledge confirmed while the server is down is sent later to a new server,
 * once the app's API address points at it. A served pledge post is drawn in a circle's feed and
 * comes back pledged by the user. pledgePost stores its circle id in the circle field and open
 * reads it, so they run in that order; idle moves the main looper 50 ms per call, and the tests
 * repeat it up to 500 times while waiting.
 */
package co.sylavik.app.ui.screen.circles.dailypledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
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
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity;
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import pledge.CircleInfoModel;
import pledge.DailyPledgeInfoModel;
import stubserver.FeedRoutes;
import stubserver.ServerRule;
import stubserver.StubServer;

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
        String postId = pledgePost();
        ActivityController<DailyPledgeActivity> controller = open(postId);
        // The title shows the pledge text from the hand-built model.
        assertEquals("I pledge to walk", controller.get().binding.title.getText().toString());

        // The user holds the circle until the hold animation ends.
        hold(controller.get());
        // Waits up to 500 rounds, each 50 ms of sleep plus 50 ms of looper time, for the hold
        // animation to end and the server to record a pledger.
        for (int i = 0; i < 500 && pledgers(server.server, postId).isEmpty(); i++) {
            idle();
        }
        // The stub server keeps a set of pledging user ids per post; it must hold only the
        // signed-in user.
        assertEquals(Collections.singleton(FirebaseAuth.getInstance().getCurrentUser().getUid()), pledgers(server.server, postId));
        controller.pause().stop().destroy();
    }

    @Test
    public void aPledgeTheServerMissedIsSentAgainByTheOperationQueue() throws Exception {
        String postId = pledgePost();
        ActivityController<DailyPledgeActivity> controller = open(postId);
        // The server is unreachable when the pledge is confirmed: the confirmation goes to the
        // operation queue, which tries it again.
        server.server.stop();
        hold(controller.get());
        // Waits until the screen's pending state marks the media pledged, which happens even
        // though the server could not be reached.
        for (int i = 0; i < 500 && !controller.get().presenter.pendingScreen.getMedia().isPledged(); i++) {
            idle();
        }
        controller.pause().stop().destroy();

        // The server is back, at a new address: the queue's next try reaches it.
        StubServer back = StubServer.start();
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).configStorageProvider.get()
                .putString("mobileApiUrl", back.url());
        // This runs after the screen is destroyed, so the pledge must come from the queue and not
        // the screen.
        for (int i = 0; i < 500 && pledgers(back, postId).isEmpty(); i++) {
            idle();
        }
        assertEquals(Collections.singleton(FirebaseAuth.getInstance().getCurrentUser().getUid()), pledgers(back, postId));
        // This server is not the rule's, so the test stops it itself.
        back.stop();
    }

    @Test
    public void theServersPledgePostShowsInTheFeedAndServesTheUsersPledgeBack() throws Exception {
        // The day's pledge, posted in the user's circle at noon the day before by another member.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Creates the circle through the app's circle API, then syncs the joined circles.
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());
        // A second user gets a profile and joins the circle, so the pledge post has another member
        // as its author.
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        // createdAt is noon of the previous day, worked out at run time. The dailyPledge object
        // supplies the title, pledge and content.
        String postId = server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Today's pledge\",\"createdAt\":\""
                + DateTime.now().minusDays(1).withTimeAtStartOfDay().withHourOfDay(12) + "\",\"dailyPledge\":{\"title\":\"Daily pledge\",\"pledge\":\"I pledge to walk\","
                + "\"content\":\"Walk ten minutes today\"}}").getAsJsonObject().get("id").getAsString();

        // The circle's feed draws it as a pledge post: its title and pledge.
        Intent intent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        ActivityController<TortaNoActivity> feed = Robolectric.buildActivity(TortaNoActivity.class, intent).setup();
        TortaNoFragment fragment = (TortaNoFragment) feed.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        for (int i = 0; i < 500 && shown(list(fragment), "I pledge to walk").isEmpty(); i++) {
            idle();
        }
        // The row is the parent of the view showing the pledge, and it must also show the title
        // exactly once.
        View pledgeRow = (View) shown(list(fragment), "I pledge to walk").get(0).getParent();
        assertEquals(1, shown(pledgeRow, "Daily pledge").size());

        // The user takes the pledge on the pledge screen the feed opens for it.
        PostModel post = (PostModel) fragment.getPostListViewModel().getItems().stream()
                .filter(item -> postId.equals(item.getKey())).findFirst().get();
        ActivityController<DailyPledgeActivity> pledge = Robolectric.buildActivity(DailyPledgeActivity.class,
                DailyPledgeActivity.IntentFactory.createIntent(feed.get(), post)).setup();
        // Waits for the presenter's model before the hold.
        for (int i = 0; i < 500 && pledge.get().presenter.model == null; i++) {
            idle();
        }
        hold(pledge.get());
        for (int i = 0; i < 500 && pledgers(server.server, postId).isEmpty(); i++) {
            idle();
        }

        // The server serves the pledge back on the post: pledged by the user, one pledge.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Read back as the signed-in user, whose pledge isPledgedByYou reports; the circle's feed
        // holds only this one post.
        JsonObject served = server.as(uid, "GET", "posts/?feedId=" + circleId, null).getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("dailyPledge");
        assertTrue(served.get("isPledgedByYou").getAsBoolean());
        assertEquals(1, served.get("pledgesCount").getAsInt());
        assertEquals("I pledge to walk", served.get("pledge").getAsString());
        pledge.pause().stop().destroy();
        feed.pause().stop().destroy();
    }

    /** The feed's list, laid out first. */
    private static View list(TortaNoFragment fragment) {
        // Lays out the fragment's view at 480 by 1600 px so the recycler view binds rows whose
        // text can then be found.
        View root = fragment.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return fragment.getRecyclerView();
    }

    /** The views under the given one that show the text. */
    private static ArrayList<View> shown(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Unlike a visibility check, this keeps every match, including views that are not shown.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** A daily pledge post in the user's circle on the server. */
    private String pledgePost() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // Kept for open, which builds the post's circle info from it.
        circle = circleId;
        // The awaited result is cast to an Optional holding the new post's id; get throws if it is
        // empty.
        return ((Optional<String>) await(graph.feedApi.get().createPost(null, circleId, "I pledge to walk", null, false))).get();
    }

    /**
     * Set only by pledgePost and null before it runs.
     */
    private String circle;

    /** The pledge screen of the post, once it shows the pledge and has its circle. */
    private ActivityController<DailyPledgeActivity> open(String postId) throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Hand-built pledge info carrying the title, pledge and content texts that the tests check
        // on screen.
        DailyPledgeInfoModel pledge = new DailyPledgeInfoModel(3, false, "Daily pledge", "I pledge to walk",
                "Walk ten minutes today", false, null, null, null, Collections.emptyList(), "", true, true);
        // The post is authored by the signed-in user, and its circle info names the circle made by
        // pledgePost.
        PostModel post = new PostModelImpl(postId, "I pledge to walk", Collections.emptyList(), null, 0, 0, 0,
                false, Collections.emptyList(), new AuthorModel(graph.userStorage.getUserId(), "Ann", "", false), new DateTime(2026, 1, 5, 9, 0),
                null, new CircleInfoModel(circle, "Walkers", 0), pledge, null, false);
        Intent intent = DailyPledgeActivity.IntentFactory.createIntent(ApplicationProvider.getApplicationContext(), post);
        ActivityController<DailyPledgeActivity> controller = Robolectric.buildActivity(DailyPledgeActivity.class, intent).setup();
        // Polls until the presenter has its model, so the screen is ready for a hold.
        for (int i = 0; i < 500 && controller.get().presenter.model == null; i++) {
            idle();
        }
        return controller;
    }

    private static void hold(DailyPledgeActivity activity) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) on the inner circle starts the hold. No ACTION_UP
        // follows, so the press lasts until the animation ends.
        activity.binding.innerCircle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static Set<String> pledgers(StubServer server, String postId) {
        // Gives an empty set while the post has no pledges recorded.
        return server.routes(FeedRoutes.class).pledges.getOrDefault(postId, Collections.emptySet());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        // The sleep gives background threads time to deliver. Moving the looper clock 50 ms lets
        // the paused choreographer's frames and delayed work run.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
