/*
 * Robolectric tests cover the post composer against the stub server. The first test builds a
 * complete profile and a circle that a second server-side user joins. It then posts text through
 * the composer's menu action and reads the circle's feed as that user. The second test types a
 * training link and checks that it becomes an attachment preview and is cut from the text. Both
 * tests wait for asynchronous work by sleeping and advancing the main looper in 50 ms steps.
 */
package co.sylavik.app.ui.screen.feed.createpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.auth.EmailSignInProvider;
import app.di3.AppComponent;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import com.google.gson.JsonArray;
import stubserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    /**
     * JUnit applies this public rule around each test method.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The onboarding taken as done, for the tests that do not start from the app's first start. */
    private static void onboardingDone() {
        // The flag sits on the shared graph, so it must be set before any activity is built.
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void aPostSentFromTheComposerIsInTheCirclesFeed() throws Exception {
        onboardingDone();
        // The user (first run, a name and a photo, signed up with an email: posting needs a complete profile)
        // makes a circle, which another user joins.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The test clears any stored session before its own sign-ins below.
        graph.accountBackupApi.clearSession();
        graph.userStorage.setFullName("Ann");
        java.io.File picture = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        // The parent folders are created first because Files.write does not create missing
        // directories. The three bytes only need to exist as a file at the picture path.
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        await(graph.userAuthManager.get().signInAnonymously());
        // The anonymous sign-in is awaited first, then the email provider sign-in, each blocking
        // until it completes.
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        // The circle id from the create response is reused for the enroll request, the composer
        // intent and the final feed read.
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());
        // server.as sends the request under another user id, which enrolls that user in the
        // circle's feed.
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatePostActivity.class)
                .putExtra("CIRCLE_ID", circleId);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((CreatePostFragment) activity.getSupportFragmentManager().findFragmentById(co.sylavik.app.R.id.container))
                .binding.editTextDescription.setText("Walked ten minutes");
        // The fragment's onOptionsItemSelected is called directly with the item taken from the
        // activity's options menu.
        activity.getSupportFragmentManager().findFragmentById(co.sylavik.app.R.id.container).onOptionsItemSelected(
                shadowOf(activity).getOptionsMenu().findItem(co.sylavik.app.R.id.action_create_post));
        // The activity finishes once the post is sent, so the loop polls for up to 500 rounds.
        // Idling by 50 ms also moves the looper clock on, so delayed tasks come due.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        // The other member reads the circle's feed.
        JsonArray posts = server.as("user-2", "GET", "posts/?feedId=" + circleId, null).getAsJsonArray();
        // Only one post was made, so the first element of the feed is the one checked.
        assertEquals("Walked ten minutes", posts.get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void aTypedLinkToATrainingIsPreviewedInPlaceOfTheLink() throws Exception {
        // After the first start the user, in a circle of their own, has the server's trainings synced
        // ("Morning stretch").
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        // The trainings are synced first, so the typed link can resolve to a stored training.
        await(graph.newSyncUseCases().findById("training").initialSync2());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        await(graph.syncJoinedCirclesJob.get().sync());

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatePostActivity.class)
                .putExtra("CIRCLE_ID", circleId);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        CreatePostFragment fragment = (CreatePostFragment) activity.getSupportFragmentManager().findFragmentById(co.sylavik.app.R.id.container);
        // The user types a text with the app's web link to the training.
        fragment.binding.editTextDescription.setText("Stretch with me https://app.example/training/trainingStretch");
        // The attachment view gets its view model only after the link check runs, so the loop
        // polls until it is set.
        for (int i = 0; i < 500 && fragment.binding.attachmentView.getViewModel() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }

        // The link checker took the link: the training's preview shows, and the link leaves the text.
        assertEquals("Morning stretch", fragment.binding.attachmentView.getViewModel().getAttachment().getTitle());
        assertEquals("https://app.example/training/trainingStretch", fragment.binding.attachmentView.getViewModel().getAttachment().getDeeplink());
        // Only the URL is removed, so the space typed before it stays in the text.
        assertEquals("Stretch with me ", fragment.binding.editTextDescription.getText().toString());
    }
}
