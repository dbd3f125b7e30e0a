/*
 * Tests of the circle feed screen, TortaNoActivity with its TortaNoFragment, against the stub
 * server. Most tests first create a circle through the app's circleApi as the signed-in user and
 * sync the joined circles. Then, as user-2, they give that user a profile name, enroll it in the
 * circle's feed and post there. Each then opens the activity from createIntent, finds the fragment
 * by its tag, and polls with sleeps and main-looper idling until text shows in the laid-out list.
 * The list() and shown() helpers lay out and search that list. The tests cover a post's row, the
 * header, the absence of placeholders, opening a post's details, retrying a failed report, and
 * reloading the stored joined circles.
 */
package co.sylavik.app.ui.screen.circles.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import com.example.circleui.feed.feedmenu.ReportViewModel;
import stubserver.ServerRule;
import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TortaNoActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The onboarding taken as done, for the tests that do not start from the app's first start. */
    private static void onboardingDone() {
        // Only sets the flag. Tests that need the real first start call
        // FirstStart.answerOnboarding() instead.
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void anotherMembersPostIsListedInTheCirclesFeed() throws Exception {
        onboardingDone();
        // The user makes a circle; another user joins it and posts there.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // await waits for the call, so the circle exists on the server before its id is used.
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // The sync brings the new circle into the app's joined circles. The test at the end checks
        // that its id is then stored.
        await(graph.syncJoinedCirclesJob.get().sync());
        // Giving user-2 the name Ben is what lets the post's row show an author name to assert on.
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        // Enrolling user-2 in the circle's feed adds the second member that "Members: 2" counts.
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Walked ten minutes\"}");

        Intent intent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        ActivityController<TortaNoActivity> controller = Robolectric.buildActivity(TortaNoActivity.class, intent).setup();
        // The feed fragment is looked up by the tag the activity adds it under.
        TortaNoFragment fragment = (TortaNoFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        for (int i = 0; i < 500 && shown(list(fragment), "Walked ten minutes").isEmpty(); i++) {
            Thread.sleep(50);
            // Each turn sleeps 50 ms of real time and then runs the main looper with 50 ms of its
            // clock, so delayed posts fire as well as immediate ones.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The drawn list shows the post's row: its text under its author's name.
        View postText = shown(list(fragment), "Walked ten minutes").get(0);
        // The author's name is checked inside the same parent as the post's text, so both belong
        // to one row.
        assertEquals(1, shown((View) postText.getParent(), "Ben").size());
        // The screen did not close itself, for example on a failed load.
        assertFalse(controller.get().isFinishing());
        // The drawn header row: the circle's title and its two members.
        for (int i = 0; i < 500 && shown(list(fragment), "Members: 2").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View members = shown(list(fragment), "Members: 2").get(0);
        // The title is checked in the parent of the members count, so both are in the header row.
        assertEquals(1, shown((View) members.getParent(), "Walkers").size());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLoadedFeedShowsNoPlaceholderBelowItsPosts() throws Exception {
        onboardingDone();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Walked ten minutes\"}");

        Intent intent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        ActivityController<TortaNoActivity> controller = Robolectric.buildActivity(TortaNoActivity.class, intent).setup();
        TortaNoFragment fragment = (TortaNoFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        for (int i = 0; i < 500 && shown(list(fragment), "Walked ten minutes").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Runs 20 more turns, about 1 s of sleep and 1 s of looper time, after the post appears,
        // so a placeholder added late would have time to show.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The loaded page shows its post, and neither the failed nor the empty feed's placeholder below it.
        assertEquals(1, shown(list(fragment), "Walked ten minutes").size());
        // Checks for the placeholder's title text.
        assertEquals(0, shown(list(fragment), "Circles empty placeholder title").size());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTapOnAPostOpensItsDetails() throws Exception {
        onboardingDone();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        // The server's response to the post carries its id, which the details intent must match.
        String postId = server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Walked ten minutes\"}")
                .getAsJsonObject().get("id").getAsString();

        Intent intent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        ActivityController<TortaNoActivity> controller = Robolectric.buildActivity(TortaNoActivity.class, intent).setup();
        TortaNoFragment fragment = (TortaNoFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        for (int i = 0; i < 500 && shown(list(fragment), "Walked ten minutes").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The user taps the post's row: its details open on the post.
        ((View) shown(list(fragment), "Walked ten minutes").get(0).getParent()).performClick();
        Intent details = null;
        // getNextStartedActivity gives null until an activity has been started, and it consumes
        // the intent it returns, so the poll stops at the first start.
        for (int i = 0; i < 500 && details == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            details = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(PostDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The post reaches the details screen whole, as a serializable PostModel under EXTRA_POST.
        assertEquals(postId, ((PostModel) details.getSerializableExtra("EXTRA_POST")).getId());
        controller.pause().stop().destroy();
    }

    @Test
    public void aTapOnADailyPledgePostOpensItsDetails() throws Exception {
        // After the first start the user makes a circle; another member posts the day's pledge there.
        FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        // createdAt is set to noon of the day before the test runs. The dailyPledge object gives
        // the title, pledge and content that the row draws.
        String postId = server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Today's pledge\",\"createdAt\":\""
                + DateTime.now().minusDays(1).withTimeAtStartOfDay().withHourOfDay(12) + "\",\"dailyPledge\":{\"title\":\"Daily pledge\",\"pledge\":\"I pledge to walk\","
                + "\"content\":\"Walk ten minutes today\"}}").getAsJsonObject().get("id").getAsString();

        Intent intent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        ActivityController<TortaNoActivity> controller = Robolectric.buildActivity(TortaNoActivity.class, intent).setup();
        TortaNoFragment fragment = (TortaNoFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        // The wait is on the pledge line, not on the post's text field.
        for (int i = 0; i < 500 && shown(list(fragment), "I pledge to walk").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The user taps the pledge post's row: its details open on the post.
        ((View) shown(list(fragment), "I pledge to walk").get(0).getParent()).performClick();
        Intent details = null;
        for (int i = 0; i < 500 && details == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            details = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(PostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(postId, ((PostModel) details.getSerializableExtra("EXTRA_POST")).getId());
        controller.pause().stop().destroy();
    }

    @Test
    public void retryOnAReportThatFailedSendsItAgain() throws Exception {
        onboardingDone();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        String postId = server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Walked ten minutes\"}")
                .getAsJsonObject().get("id").getAsString();
        // The server fails the first report it gets.
        AtomicInteger reports = new AtomicInteger();
        // Replaces the report route with one that counts its calls. The first call gets a 503
        // status and later calls succeed. An AtomicInteger is used because the handler and the
        // test's polling may run on different threads.
        server.server.route("POST", "posts/{postId}/report", call -> {
            if (reports.incrementAndGet() == 1) {
                throw new StubServer.Status(503, "Unavailable");
            }
            return null;
        });

        Intent intent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        ActivityController<TortaNoActivity> controller = Robolectric.buildActivity(TortaNoActivity.class, intent).setup();
        TortaNoFragment fragment = (TortaNoFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        // Waits for the feed's item whose key is the post's id. That item becomes the post the
        // report is about.
        PostModel post = FirstStart.waitFor(() -> (PostModel) fragment.getPostListViewModel().getItems().stream()
                .filter(item -> postId.equals(item.getKey())).findFirst().orElse(null));
        // The user reports the post from its report sheet; it fails, and the user taps Retry: it is sent again.
        ReportViewModel sheet = new ViewModelProvider(controller.get()).get("PostListFragment-BSReport", ReportViewModel.class);
        sheet.setPost(post);
        // Submitting sends the first report, which the route fails, so the failure dialog follows.
        sheet.submit(ReportReason.OFFENSIVE);
        // The failure dialog is a DialogFragment, found by its tag once the failed call comes
        // back.
        DialogFragment failed = FirstStart.waitFor(() -> (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("AlertDialogFragment-PostListFragment-ReportFailed"));
        // Retry is the dialog's neutral button, checked by its label before it is clicked.
        assertEquals("Retry", ((AlertDialog) failed.requireDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        ((AlertDialog) failed.requireDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        for (int i = 0; i < 500 && reports.get() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Exactly two calls: the failed one and the retry, with no extra sends.
        assertEquals(2, reports.get());
        controller.pause().stop().destroy();
    }

    @Test
    public void reloadingTheJoinedCirclesKeepsThem() throws Exception {
        // The feed reloads the joined circles when a first page comes back empty: the user's circle stays joined.
        onboardingDone();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());
        // After the sync, the stored joined ids hold only the new circle.
        assertEquals(Collections.singletonList(circleId), graph.joinedCirclesStorage.getJoinedCircleIds());

        graph.joinedCirclesStorage.reload();
        // reload() must give the same single id back, not an empty list.
        assertEquals(Collections.singletonList(circleId), graph.joinedCirclesStorage.getJoinedCircleIds());
    }

    /** The feed's list, laid out first. */
    private static View list(TortaNoFragment fragment) {
        View root = fragment.requireView();
        // The fragment's view is measured and laid out at a fixed 480×1600, so the list binds its
        // rows before it is searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        // Returns only the list, so searches skip views outside the feed.
        return fragment.getRecyclerView();
    }

    /** The views under the given one that show the text. */
    private static ArrayList<View> shown(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The match is case-insensitive containment of the text, so "Members: 2" would also match
        // longer text that contains it.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
