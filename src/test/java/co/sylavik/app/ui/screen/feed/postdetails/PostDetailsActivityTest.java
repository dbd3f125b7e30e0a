/*
 * Robolectric tests of the post details screen, run against the server held by ServerRule. Each
 * test first seeds a signed-in user, a circle and a post, through the app graph's API clients or
 * through requests sent as a second user. It then starts PostDetailsActivity with an intent from
 * its IntentFactory, either for a hand-built PostModelImpl or for the post the circle feed screen
 * loaded. Checks wait in polling loops that sleep and idle the main looper until the view model,
 * the laid-out list or the server's recorded routes reach the expected state, giving up after 500
 * rounds. The list, shown and comment helpers read the screen; list lays out the binding's root at
 * a fixed size before each search.
 */
package co.sylavik.app.ui.screen.feed.postdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.auth.EmailSignInProvider;
import app.circles.viewmodel.CommentFromApiViewModel;
import app.di3.AppComponent;
import app.discussion.model.AuthorModel;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelImpl;
import app.discussion.model.ReportReason;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity;
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import databinding.FragmentPostDetailsBinding;
import pledge.CircleInfoModel;
import com.example.circleui.feed.feedmenu.ReportViewModel;
import com.google.firebase.auth.FirebaseAuth;
import stubserver.FeedRoutes;
import stubserver.ServerRule;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The onboarding taken as done, for the tests that do not start from the app's first start. */
    private static void onboardingDone() {
        // Sets the onboarding flag on the app graph directly, so the screens start past the
        // onboarding; the pledge test runs FirstStart.answerOnboarding instead.
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void thePostAndAnotherUsersCommentShowAndTheUsersCommentAndLikeReachTheServer() throws Exception {
        onboardingDone();
        // The user (a name and a photo, signed up with an email: commenting needs a complete profile) makes a
        // circle and posts in it; another user joins it and comments on the post.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.accountBackupApi.clearSession();
        graph.userStorage.setFullName("Ann");
        java.io.File picture = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        // mkdirs must come first because Files.write does not create missing parent folders and
        // would throw.
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // Each await blocks the test thread until the call completes, so the email sign-in starts
        // on top of the finished anonymous session.
        await(graph.userAuthManager.get().signInAnonymously());
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        // The new circle's id feeds the post, the second user's enroll request and the PostModel
        // below.
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // The result is cast to Optional<String>, and get() takes the new post's id; an empty
        // result would throw NoSuchElementException here.
        String postId = ((Optional<String>) await(graph.feedApi.get().createPost(null, circleId, "Walked ten minutes", null, false))).get();
        // This profile's fullName is the author name the loaded comment is checked against below.
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        // The JSON bodies are built by string concatenation, so the circle and post ids must
        // contain no quote characters.
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        server.as("user-2", "POST", "comments", "{\"postId\":\"" + postId + "\",\"message\":\"Well done\"}");

        // The model is built by hand rather than loaded from a feed; its id and circle id are the
        // ones just created, and its author is the signed-in user from userStorage.
        PostModel post = new PostModelImpl(postId, "Walked ten minutes", Collections.emptyList(), null, 1, 0, 0,
                false, Collections.emptyList(), new AuthorModel(graph.userStorage.getUserId(), "Ann", "", false), new DateTime(2026, 1, 5, 9, 0),
                null, new CircleInfoModel(circleId, "Walkers", 0), null, null, false);
        // createIntent needs a calling context; a bare Activity built and set up by Robolectric
        // supplies it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PostDetailsActivity.IntentFactory.createIntent(caller, post, false, true);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        // The fragment is found by its tag, and its view's data binding gives the test the list,
        // the comment input, the send button and the view model.
        FragmentPostDetailsBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG").requireView());
        // Up to 500 rounds of 50 ms, about 25 seconds: the sleep lets background loading progress
        // and idleMainLooper runs the main-thread work posted meanwhile, until a comment from the
        // API is among the view model's items.
        for (int i = 0; i < 500 && comment(binding) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Well done", comment(binding).getCommentViewModel().getText());
        assertEquals("Ben", comment(binding).getCommentViewModel().getAuthorFullName());
        // The drawn list: the post's row, then Ben's comment.
        assertEquals(1, shown(list(binding), "Walked ten minutes").size());
        View benComment = shown(list(binding), "Well done").get(0);
        // The author name is searched under the parent of the comment's text view, tying it to
        // that same row rather than to anywhere in the list.
        assertEquals(1, shown((View) benComment.getParent(), "Ben").size());

        // The user writes a comment and sends it, then taps the post's heart.
        binding.commentInput.setText("Nice walk, Ben");
        // performClick runs the listener at once, but the comment reaches the server later, hence
        // the polling on the recorded comments below.
        binding.sendButton.performClick();
        FeedRoutes feed = server.server.routes(FeedRoutes.class);
        // Waits for a second recorded comment: the other user's is entry 0, so entry 1 is the one
        // just sent.
        for (int i = 0; i < 500 && feed.comments.get(postId).size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Nice walk, Ben", feed.comments.get(postId).get(1).get("text").getAsString());
        // findViewById returns the first view with the like id in traversal order, which is the
        // post row's heart because that row is drawn first.
        list(binding).findViewById(co.sylavik.app.R.id.like).performClick();
        // getOrDefault keeps the check from throwing a NullPointerException before any like for
        // the post has been recorded.
        for (int i = 0; i < 500 && feed.likes.getOrDefault(postId, Collections.emptySet()).isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The set must hold exactly the signed-in Firebase user's id, so a like recorded under
        // another id, or an extra one, fails.
        assertEquals(Collections.singleton(FirebaseAuth.getInstance().getCurrentUser().getUid()), feed.likes.get(postId));
    }

    @Test
    public void aTapOnAPledgePostsPledgeOpensItsShareLink() throws Exception {
        // After the first start the user makes a circle; another member posts the day's pledge there.
        FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // The sync is awaited, so the feed screen opens only after it has finished.
        await(graph.syncJoinedCirclesJob.get().sync());
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        // createdAt is noon of the previous day, built from DateTime.now so the check does not
        // hang on a fixed date; the dailyPledge object carries the pledge text drawn later, and
        // the server's JSON reply gives the new post's id.
        String postId = server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Today's pledge\",\"createdAt\":\""
                + DateTime.now().minusDays(1).withTimeAtStartOfDay().withHourOfDay(12) + "\",\"dailyPledge\":{\"title\":\"Daily pledge\",\"pledge\":\"I pledge to walk\","
                + "\"content\":\"Walk ten minutes today\"}}").getAsJsonObject().get("id").getAsString();
        // The circle's feed loads the post; its details open on it, as a tap on it opens them.
        Intent feedIntent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        TortaNoActivity feed = Robolectric.buildActivity(TortaNoActivity.class, feedIntent).setup().get();
        TortaNoFragment feedFragment = (TortaNoFragment) feed.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        // The lambda yields null until an item keyed by the post id is in the feed's list; the
        // details then open on the exact model the feed loaded.
        PostModel post = FirstStart.waitFor(() -> (PostModel) feedFragment.getPostListViewModel().getItems().stream()
                .filter(item -> postId.equals(item.getKey())).findFirst().orElse(null));
        Intent intent = PostDetailsActivity.IntentFactory.createIntent(feed, post, false, false);

        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        FragmentPostDetailsBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG").requireView());
        // Polls in 50 ms rounds until the pledge text is drawn in the laid-out list.
        for (int i = 0; i < 500 && shown(list(binding), "I pledge to walk").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // A tap on the pledge opens the pledge's share link in the app's deep link handler.
        shown(list(binding), "I pledge to walk").get(0).performClick();
        // getNextStartedActivity is polled through waitFor until the click has started an
        // activity, and its intent is taken.
        Intent share = FirstStart.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        // The link carries the daily_pledge config key, then the post id, then the circle id; a
        // change in parameter order also fails this string comparison.
        assertEquals("co.sylavik.app:/share/generic?configKey=daily_pledge&postId=" + postId + "&circleId=" + circleId, share.getDataString());
        // Resolving the intent through the package manager checks that the manifest routes the
        // link to DeepLinkHandlerActivity, not only that some intent was started.
        assertEquals(DeepLinkHandlerActivity.class.getName(), activity.getPackageManager().resolveActivity(share, 0).activityInfo.name);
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
        // The handler counts calls in an AtomicInteger, as the server's handler and the test's
        // polling loop read it from different threads; the first call is answered with a 503 and
        // later ones return null.
        server.server.route("POST", "posts/{postId}/report", call -> {
            if (reports.incrementAndGet() == 1) {
                throw new StubServer.Status(503, "Unavailable");
            }
            return null;
        });
        // The circle's feed loads the post; its details open on it.
        Intent feedIntent = TortaNoActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), circleId, null, false);
        TortaNoActivity feed = Robolectric.buildActivity(TortaNoActivity.class, feedIntent).setup().get();
        TortaNoFragment feedFragment = (TortaNoFragment) feed.getSupportFragmentManager().findFragmentByTag("FRAGMENT_CIRCLE_FEED");
        PostModel post = FirstStart.waitFor(() -> (PostModel) feedFragment.getPostListViewModel().getItems().stream()
                .filter(item -> postId.equals(item.getKey())).findFirst().orElse(null));
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                PostDetailsActivity.IntentFactory.createIntent(feed, post, false, false)).setup().get();

        // The user reports the post from its report sheet; it fails, and the user taps Retry: it is sent again.
        ReportViewModel sheet = new ViewModelProvider(activity).get("PostDetailsFragment-BSReport", ReportViewModel.class);
        // The key PostDetailsFragment-BSReport makes the provider return the activity-scoped
        // instance stored under it, and the post is set before submit so the report has a target.
        sheet.setPost(post);
        sheet.submit(ReportReason.OFFENSIVE);
        // The failure dialog fragment is looked up by its tag until the first report's 503 has
        // produced it.
        DialogFragment failed = FirstStart.waitFor(() -> (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AlertDialogFragment-PostDetailsFragment-ReportPostFailed"));
        // The neutral button's label is checked before the click, so a relabelled or moved Retry
        // button fails here first.
        assertEquals("Retry", ((AlertDialog) failed.requireDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        ((AlertDialog) failed.requireDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Up to 500 rounds of 20 ms until a second report arrives; exactly 2 is then asserted, so
        // a retry that sends twice also fails.
        for (int i = 0; i < 500 && reports.get() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(2, reports.get());
    }

    @Test
    public void aCommentThatFailedIsSentAgainFromItsMenu() throws Exception {
        onboardingDone();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.accountBackupApi.clearSession();
        graph.userStorage.setFullName("Ann");
        java.io.File picture = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        await(graph.userAuthManager.get().signInAnonymously());
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        String postId = ((Optional<String>) await(graph.feedApi.get().createPost(null, circleId, "Walked ten minutes", null, false))).get();
        // The server fails the first comment it gets and keeps the next ones.
        AtomicInteger attempts = new AtomicInteger();
        // CopyOnWriteArrayList lets the route add messages on the server's side while the test's
        // loop reads the list.
        java.util.List<String> kept = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The first comment gets a 503; each later one keeps its message and is answered with an
        // id built from the attempt count, so the retried comment gets comment-2.
        server.server.route("POST", "comments", call -> {
            if (attempts.incrementAndGet() == 1) {
                throw new StubServer.Status(503, "Unavailable");
            }
            kept.add(call.json().get("message").getAsString());
            return server.server.json("id", "comment-" + attempts.get());
        });
        PostModel post = new PostModelImpl(postId, "Walked ten minutes", Collections.emptyList(), null, 1, 0, 0,
                false, Collections.emptyList(), new AuthorModel(graph.userStorage.getUserId(), "Ann", "", false), new DateTime(2026, 1, 5, 9, 0),
                null, new CircleInfoModel(circleId, "Walkers", 0), null, null, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                PostDetailsActivity.IntentFactory.createIntent(caller, post, false, true)).setup().get();
        FragmentPostDetailsBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG").requireView());
        // The lambda returns null until the post row is drawn, so typing starts only once the
        // screen has bound the post.
        FirstStart.waitFor(() -> shown(list(binding), "Walked ten minutes").isEmpty() ? null : true);

        // The user's comment fails to send; the user opens its menu and picks its first entry, send again.
        binding.commentInput.setText("Nice walk");
        binding.sendButton.performClick();
        // The binding's view model is the screen's PostDetailsViewModel, whose items include the
        // outgoing comment.
        app.postdetails.state.PostDetailsViewModel details = (app.postdetails.state.PostDetailsViewModel) binding.getViewModel();
        // Waits until an outgoing comment item reports getSendingFailed, the state the first 503
        // leaves it in.
        app.circles.viewmodel.OutgoingCommentViewModel failed = FirstStart.waitFor(() -> (app.circles.viewmodel.OutgoingCommentViewModel)
                details.getItems().stream().filter(item -> item instanceof app.circles.viewmodel.OutgoingCommentViewModel
                        && ((app.circles.viewmodel.OutgoingCommentViewModel) item).getSendingFailed()).findFirst().orElse(null));
        // The listener is called directly with the failed item, and the bottom sheet menu fragment
        // is then awaited by its tag.
        details.getOutgoingCommentListener().onRetryComment(failed);
        app.bottomsheet.BottomSheetMenuFragment menu = FirstStart.waitFor(() -> (app.bottomsheet.BottomSheetMenuFragment)
                activity.getSupportFragmentManager().findFragmentByTag("BottomSheetListMenuFragment-PostDetailsFragment-BSMenu"));
        // The entries are read back from the menu's EXTRA_ITEMS argument, and entry 0 is clicked
        // through onItemClick with the menu's own view.
        ArrayList<app.picker.PickerItem> entries = (ArrayList<app.picker.PickerItem>) menu.requireArguments().getSerializable("EXTRA_ITEMS");
        menu.onItemClick(menu.requireView(), entries.get(0));
        for (int i = 0; i < 500 && kept.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Only one message may be kept: the first attempt was refused and stored nothing, so a
        // retry that sent the comment twice would fail here.
        assertEquals(java.util.List.of("Nice walk"), kept);
    }

    /** The details' list, laid out first. */
    private static View list(FragmentPostDetailsBinding binding) {
        View root = binding.getRoot();
        // Every call measures and lays out the root at exactly 480 by 1600 pixels, so the
        // RecyclerView has bound and placed its rows before they are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return binding.recyclerView;
    }

    /** The views under the given one that show the text. */
    private static ArrayList<View> shown(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches each view whose text contains the given text, ignoring
        // case, so a name also matches a comment that contains it.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /**
     * Returns the first item that is a CommentFromApiViewModel, or null while none has loaded,
     * which the polling loops rely on.
     */
    private static CommentFromApiViewModel comment(FragmentPostDetailsBinding binding) {
        return (CommentFromApiViewModel) ((app.postdetails.state.PostDetailsViewModel) binding.getViewModel()).getItems().stream()
                .filter(item -> item instanceof CommentFromApiViewModel).findFirst().orElse(null);
    }
}
