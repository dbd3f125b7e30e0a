/*
 * Tests the notification feed screen against a stub server held by ServerRule. A shared setup has
 * the signed-in user create a circle and post in it through the app's APIs. It then acts as a
 * second account on the server to set a profile and enroll in that circle's feed, and each test
 * has that account like or comment on the post. The activity is opened with its deep-link intent.
 * Each test polls the main looper in 50 ms steps, at most 500 times, until the feed or the
 * server's notification records change. Assertions read the view model's items, the drawn rows'
 * text, or the isRead flags on the stub server's notification records.
 */
package co.sylavik.app.ui.screen.notification.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.circles.viewmodel.FeedItemViewModel;
import app.di3.AppComponent;
import app.feed.NotificationItemViewModel;
import app.notifications.PostCommentedNotificationItem;
import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import cyvonia.CyvoNiaViewModel;
import databinding.ActivityNotificationFeedBinding;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import stubserver.CyvoNiaRoutes;
import stubserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CyvoNiaActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The onboarding taken as done, for the tests that do not start from the app's first start. */
    private static void onboardingDone() {
        // Only sets the onboarding flag. The first test uses it; the other two answer the
        // onboarding through FirstStart instead.
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    /** The user's post in a circle the user made, which another user, Ben, has joined. */
    private String postInACircleBenJoined() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // await blocks until the call completes. The circle's id is needed both for the post and
        // for the second account's enrollment.
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // The post call's result is cast to an Optional of String, and the post id is taken with
        // get(), which throws if it is empty.
        String postId = ((Optional<String>) await(graph.feedApi.get().createPost(null, circleId, "Walked ten minutes", null, false))).get();
        // Calls made as "user-2" act for a second account on the stub server. First its profile is
        // set, with the full name the notification text shows. Then it enrolls in the circle's
        // feed by the circle id.
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        return postId;
    }

    @Test
    public void anotherUsersCommentOnTheUsersPostIsListedAndDrawn() throws Exception {
        onboardingDone();
        // The user makes a circle and posts in it; another user joins it and comments on the post.
        String postId = postInACircleBenJoined();
        // The second account comments on the post, which should produce the notification the
        // screen lists.
        server.as("user-2", "POST", "comments", "{\"postId\":\"" + postId + "\",\"message\":\"Well done\"}");

        Intent intent = CyvoNiaActivity.DeeplinkIntents.getDeepLinkIntent(ApplicationProvider.getApplicationContext());
        CyvoNiaActivity activity = Robolectric.buildActivity(CyvoNiaActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding is taken from the content view's first child, the view inflated by data
        // binding.
        ActivityNotificationFeedBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        CyvoNiaViewModel viewModel = (CyvoNiaViewModel) binding.getViewModel();
        // Loops until the first item is a NotificationItemViewModel. first returns null for a null
        // or empty list, and instanceof is false for null, so an empty feed keeps the loop going.
        for (int i = 0; i < 500 && !(first(viewModel.getItems().get()) instanceof NotificationItemViewModel); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // If the loop ran out without a notification item, this cast fails.
        PostCommentedNotificationItem comment = (PostCommentedNotificationItem) ((NotificationItemViewModel) first(viewModel.getItems().get())).getItem();
        assertEquals("Walked ten minutes", comment.getPostText());
        assertEquals("Ben", comment.getUsers().get(0).getFullName());
        // The drawn list: the comment's row tells who commented on which post.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 1600);
        ArrayList<View> row = new ArrayList<>();
        binding.recyclerView.findViewsWithText(row, "Ben commented on your post", View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> postText = new ArrayList<>();
        ((View) row.get(0).getParent()).findViewsWithText(postText, "Walked ten minutes", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, postText.size());
    }

    @Test
    public void aTappedNotificationIsReadOnTheServer() throws Exception {
        // After the first start the user makes a circle and posts in it; another user joins it and comments on the post.
        FirstStart.answerOnboarding();
        String postId = postInACircleBenJoined();
        server.as("user-2", "POST", "comments", "{\"postId\":\"" + postId + "\",\"message\":\"Well done\"}");
        // The first notification record stored for the signed-in user, the comment's, whose isRead
        // field is polled after the tap.
        JsonObject notification = server.server.routes(CyvoNiaRoutes.class).notifications.get(FirebaseAuth.getInstance().getCurrentUser().getUid()).get(0);

        Intent intent = CyvoNiaActivity.DeeplinkIntents.getDeepLinkIntent(ApplicationProvider.getApplicationContext());
        CyvoNiaActivity activity = Robolectric.buildActivity(CyvoNiaActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ActivityNotificationFeedBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        ArrayList<View> row = new ArrayList<>();
        // Each round lays the content out again so newly loaded rows are bound before the search.
        // findViewsWithText adds to row, so the loop stops at the first match.
        for (int i = 0; i < 500 && row.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 480, 1600);
            binding.recyclerView.findViewsWithText(row, "Ben commented on your post", View.FIND_VIEWS_WITH_TEXT);
        }
        // The user taps the comment's row: the server has the notification read.
        ((View) row.get(0).getParent()).performClick();
        // Polls the record until isRead is true; getAsBoolean throws if the field is absent.
        for (int i = 0; i < 500 && !notification.get("isRead").getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(notification.get("isRead").getAsBoolean());
    }

    /**
     * Runs on a fixed 360 by 640 dp screen, which gives the toolbar action a drawn position for
     * tapWhereDrawn.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void markAllAsReadTappedOnTheToolbarReadsEveryNotificationOnTheServer() throws Exception {
        // After the first start the user posts in a circle of theirs; another user likes and comments on the post.
        FirstStart.answerOnboarding();
        String postId = postInACircleBenJoined();
        server.as("user-2", "POST", "likes", "{\"postId\":\"" + postId + "\"}");
        server.as("user-2", "POST", "comments", "{\"postId\":\"" + postId + "\",\"message\":\"Well done\"}");
        // Holds the user's notifications, one for the like and one for the comment, and is read
        // again while polling.
        List<JsonObject> notifications = server.server.routes(CyvoNiaRoutes.class).notifications.get(FirebaseAuth.getInstance().getCurrentUser().getUid());

        Intent intent = CyvoNiaActivity.DeeplinkIntents.getDeepLinkIntent(ApplicationProvider.getApplicationContext());
        CyvoNiaActivity activity = Robolectric.buildActivity(CyvoNiaActivity.class, intent).setup().get();
        ActivityNotificationFeedBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        ArrayList<View> row = new ArrayList<>();
        for (int i = 0; i < 500 && row.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Unlike the other tests, no explicit measure or layout is done before the search.
            binding.recyclerView.findViewsWithText(row, "Ben commented on your post", View.FIND_VIEWS_WITH_TEXT);
        }
        // The user taps the toolbar's "Mark all as read": the server has both notifications read.
        FirstStart.tapWhereDrawn(activity.findViewById(R.id.action_mark_all_as_read));
        for (int i = 0; i < 500 && !notifications.stream().allMatch(n -> n.get("isRead").getAsBoolean()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Two records, one for the like and one for the comment, both read after the single tap.
        assertEquals(2, notifications.size());
        assertTrue(notifications.stream().allMatch(n -> n.get("isRead").getAsBoolean()));
    }

    /**
     * Returns null for a null or empty list, so the wait loop can test the result with instanceof.
     */
    private static FeedItemViewModel first(List<FeedItemViewModel> items) {
        return items == null || items.isEmpty() ? null : items.get(0);
    }
}
