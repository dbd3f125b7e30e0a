/*
 * Checks that a circle's member list screen shows a user who joined the circle. The test creates a
 * circle through the app's circle API, which talks to the server of the ServerRule. It then acts
 * as a second user on that server to give that user a profile and enroll them in the circle's
 * feed. Next it opens the member list for that circle id and type, and pumps the main looper until
 * a text view shows the second user's name or the wait runs out. The shows helper walks the view
 * tree depth first to look for the text.
 */
package co.sylavik.app.ui.screen.circles.memberlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.feature.circles.createcircle.model.CreateCircleRequestJson;
import stubserver.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedMemberListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Runs before each test and sets the graph's onboardingCompleted value to true, because the
     * test opens the member list directly rather than going through onboarding.
     */
    @Before
    public void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void membersOfTheUsersCircleAreListed() throws Exception {
        // The user makes a circle; another user joins it.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // await blocks on the create call's result. The returned circle's id names the feed that
        // user-2 enrolls in and that the screen is opened for.
        String circleId = await(graph.circleApi.get().createCircle(CreateCircleRequestJson.create("Walkers", "We walk", null, 0))).circle.getId();
        // server.as sends the request as the given user id. The profile's fullName "Ben" is the
        // text the test later looks for on screen.
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        // The enroll body gives the circle id as feedName with feedType CIRCLE, so user-2 becomes
        // a member of that circle on the server.
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + circleId + "\",\"feedType\":\"CIRCLE\"}]}");

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeedMemberListActivity.class)
                .putExtra(FeedMemberListActivity.KEY_FEED_ID, circleId)
                .putExtra(FeedMemberListActivity.KEY_FEED_TYPE, FeedMemberListActivity.FeedType.CIRCLE);
        FeedMemberListActivity activity = Robolectric.buildActivity(FeedMemberListActivity.class, intent).setup().get();
        // Members arrive asynchronously, so the test polls. Each round sleeps 50 ms of real time
        // and idles the main looper for 50 ms. After at most 500 rounds (about 25 s of sleep) the
        // assertion below decides.
        for (int i = 0; i < 500 && !shows(activity.binding.getRoot(), "Ben"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(shows(activity.binding.getRoot(), "Ben"));
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the given
     * string exactly. contentEquals compares the characters of the CharSequence, so spans do not
     * matter. A leaf that is not a TextView, or a group with no matching child, gives false.
     */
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
