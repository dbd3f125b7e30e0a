package co.sylavik.app.ui.screen.feed.postdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.discussion.model.AuthorModel;
import app.discussion.model.PostModel;
import app.discussion.model.PostModelImpl;
import co.sylavik.app.SylaVikApplication;
import pledge.CircleInfoModel;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void showsThePost() throws InterruptedException {
        PostModel post = new PostModelImpl("post-1", "Walked ten minutes", Collections.emptyList(), null, 0, 0, 0,
                false, Collections.emptyList(), new AuthorModel("user-1", "Ann", "", false), new DateTime(2026, 1, 5, 9, 0),
                null, new CircleInfoModel("circle-1", "Walkers", 0), null, null, false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PostDetailsActivity.IntentFactory.createIntent(caller, post, false, true);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT_TAG"));
        // The post from the intent reaches the screen's header binding.
        for (int i = 0; i < 100 && activity.binding.getViewModel() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Walked ten minutes", activity.binding.getViewModel().getText());
    }
}
