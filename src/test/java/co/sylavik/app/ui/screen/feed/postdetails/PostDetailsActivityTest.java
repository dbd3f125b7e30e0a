package co.sylavik.app.ui.screen.feed.postdetails;

import static org.junit.Assert.assertEquals;
import static stubserver.ServerRule.await;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import java.util.Collections;
import java.util.Optional;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.circles.viewmodel.CommentFromApiViewModel;
import app.di3.AppComponent;
import app.discussion.model.AuthorModel;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelImpl;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import databinding.FragmentPostDetailsBinding;
import pledge.CircleInfoModel;
import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void anotherUsersCommentOnThePostIsShown() throws Exception {
        // The user makes a circle and posts in it; another user joins it and comments on the post.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        String postId = ((Optional<String>) await(graph.feedApi.get().createPost(null, circleId, "Walked ten minutes", null, false))).get();
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");
        server.as("user-2", "POST", "comments", "{\"postId\":\"" + postId + "\",\"message\":\"Well done\"}");

        PostModel post = new PostModelImpl(postId, "Walked ten minutes", Collections.emptyList(), null, 1, 0, 0,
                false, Collections.emptyList(), new AuthorModel(graph.userStorage.getUserId(), "Ann", "", false), new DateTime(2026, 1, 5, 9, 0),
                null, new CircleInfoModel(circleId, "Walkers", 0), null, null, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PostDetailsActivity.IntentFactory.createIntent(caller, post, false, true);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        FragmentPostDetailsBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG").requireView());
        for (int i = 0; i < 500 && comment(binding) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Well done", comment(binding).getCommentViewModel().getText());
        assertEquals("Ben", comment(binding).getCommentViewModel().getAuthorFullName());
    }

    private static CommentFromApiViewModel comment(FragmentPostDetailsBinding binding) {
        return (CommentFromApiViewModel) ((app.postdetails.state.PostDetailsViewModel) binding.getViewModel()).getItems().stream()
                .filter(item -> item instanceof CommentFromApiViewModel).findFirst().orElse(null);
    }
}
