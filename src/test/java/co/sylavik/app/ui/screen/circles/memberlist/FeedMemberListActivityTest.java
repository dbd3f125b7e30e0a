package co.sylavik.app.ui.screen.circles.memberlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import co.sylavik.app.SylaVikApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedMemberListActivityTest {

    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void offlineCircleShowsTheLoadError() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeedMemberListActivity.class)
                .putExtra(FeedMemberListActivity.KEY_FEED_ID, "circle-1")
                .putExtra(FeedMemberListActivity.KEY_FEED_TYPE, FeedMemberListActivity.FeedType.CIRCLE);
        FeedMemberListActivity activity = Robolectric.buildActivity(FeedMemberListActivity.class, intent).setup().get();
        String error = activity.getString(co.sylavik.app.R.string.circles_generic_error_text);
        // No backend is reachable from a test: the members' fetch fails.
        for (int i = 0; i < 100 && !shows(activity.binding.getRoot(), error); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(shows(activity.binding.getRoot(), error));
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
