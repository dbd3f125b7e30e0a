/*
 * An end-to-end test of joining circles from the discover screen and then seeing them on the main
 * screen's circles tab, run against the stub server in the rule. As a second user, it seeds two
 * circles, each with one post. It puts a config source at the head of the app's composite remote
 * config that lists both circles in a discover section. It opens the discover screen by its deep
 * link, ticks both tiles, then opens the main activity and taps the circles tab with synthetic
 * touches. Every wait is a loop of up to 500 calls to idle(), each sleeping 50 ms and then running
 * the main looper, followed by a plain assertion.
 */
package co.sylavik.app.ui.screen.circles.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.discussion.model.PostModel;
import cd.CirclesDiscoverFragment;
import circle.CircleConfig;
import circle2.CircleTileState;
import circles.CircleSectionItems;
import circles.MyCirclesTopBarViewModel;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.circles.feed.AggregatedFeedFragment;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import stubserver.FeedRoutes;
import stubserver.ServerRule;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CirclesDiscoverActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void circlesJoinedFromDiscoverAreListedInMyCirclesWithTheirPosts() throws Exception {
        // Marks onboarding as done, so the screens open as they would for a user past the app's
        // first start.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // Two circles made on the server as the setup wizard makes them, each with a post.
        String runners = circleWithPost("Morning runners", "Ran 5k before work");
        String readers = circleWithPost("Night readers", "Read two chapters");
        // The remote config offers them in a discover section; the circles tab follows the home tab.
        Map<String, String> config = Map.of(
                "config_circles", "{\"version\":\"1\",\"circles\":[" + entry(runners, "Morning runners", 1) + "," + entry(readers, "Night readers", 2) + "]}",
                "config_circles_discover", "{\"version\":\"1\",\"sections\":[{\"title\":\"Popular\",\"circleIds\":[\"" + runners + "\",\"" + readers + "\"]}]}",
                "config_tabs_order", "TODAY,CIRCLES");
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Any key other than the three in the map gives null.
                return config.get(key);
            }

            @Override
            public Set<String> lookupKeys(String path) {
                // This source lists no keys under any path; it only answers direct lookups.
                return Collections.emptySet();
            }
        }));

        Intent intent = CirclesDiscoverActivity.DeeplinkIntents.getDeepLinkIntent(ApplicationProvider.getApplicationContext());
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // discover fragment exists once it returns.
        ActivityController<CirclesDiscoverActivity> controller = Robolectric.buildActivity(CirclesDiscoverActivity.class, intent).setup();
        CirclesDiscoverFragment discover = (CirclesDiscoverFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(co.sylavik.app.R.id.container);
        // Tiles come from asynchronous loading. With 500 turns of at least 50 ms each, the wait
        // can last about 25 s before the next assertion fails.
        for (int i = 0; i < 500 && tiles(discover).isEmpty(); i++) {
            idle();
        }
        // The expected order is the order of circleIds in the "Popular" section of
        // config_circles_discover: runners, then readers.
        assertEquals(Arrays.asList("Morning runners", "Night readers"), tiles(discover).stream().map(CircleTileState::getName).collect(Collectors.toList()));
        // Both tiles, found by their shown names, ticked: each circle is joined on the server, and its tile ticked.
        for (Map.Entry<String, String> circle : Map.of("Morning runners", runners, "Night readers", readers).entrySet()) {
            // Clicking the tile's checkbox is what asks the server to join the circle.
            tile(discover, circle.getKey()).findViewById(co.sylavik.app.R.id.selectCheckBox).performClick();
            // The route's members map is keyed by circle id, and each inner map by user id. The
            // loop ends once the signed-in user's id appears under this circle.
            for (int i = 0; i < 500 && !server.server.routes(FeedRoutes.class).members.get(circle.getValue()).containsKey(uid()); i++) {
                idle();
            }
        }
        // A selection value of null counts as not yet selected. Only Boolean.TRUE ends the wait.
        for (int i = 0; i < 500 && tiles(discover).stream().anyMatch(tile -> !Boolean.TRUE.equals(tile.getSelectionState().getValue())); i++) {
            idle();
        }
        assertTrue(tiles(discover).stream().allMatch(tile -> Boolean.TRUE.equals(tile.getSelectionState().getValue())));
        assertTrue(server.server.routes(FeedRoutes.class).members.get(runners).containsKey(uid()));
        // Beyond the model state, this checks that the drawn checkbox itself is checked.
        assertTrue(((CheckBox) tile(discover, "Night readers").findViewById(co.sylavik.app.R.id.selectCheckBox)).isChecked());
        // The discover activity is torn down before the main activity is built.
        controller.pause().stop().destroy();

        // The circles tab: its top bar lists both circles, by priority, and its feed both posts.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        BottomNavigationView tabBar = null;
        // The tabs controller and its binding may not exist yet, so the bar is read again on each
        // turn. The loop stops once the bar has a CIRCLES tab.
        for (int i = 0; i < 500 && (tabBar == null || !tabBar.hasTab(Tab.CIRCLES)); i++) {
            idle();
            tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        }
        View touchArea = tabBar.binding.touchArea;
        // With config_tabs_order "TODAY,CIRCLES", the expected index is 1.
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.CIRCLES);
        // This is the centre of the tab's slot, with equal slots assumed. For index 1 of 2 tabs in
        // a 480 px wide area: (1 + 0.5) * 480 / 2 = 360.
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        // A DOWN at y=1 and an UP 10 ms later at the same x together make a tap inside the touch
        // area.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        AggregatedFeedFragment circles = null;
        // The fragment is looked up on each turn by the CIRCLES tab's name as its tag. The wait
        // needs both posts and both top-bar circles, because they load separately.
        for (int i = 0; i < 500 && (circles == null || posts(circles).size() < 2 || topBar(circles).size() < 2); i++) {
            idle();
            circles = (AggregatedFeedFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());
        }
        // Night readers has priority 2 and Morning runners has priority 1, so the higher priority
        // number is listed first.
        assertEquals(Arrays.asList("Night readers", "Morning runners"), topBar(circles));
        // Only membership is checked, because the feed's order of posts is not part of this test.
        assertEquals(Set.of("Ran 5k before work", "Read two chapters"), Set.copyOf(posts(circles)));
        // ... which its drawn list shows: the top bar's tiles and the posts' rows.
        for (String text : List.of("Night readers", "Morning runners", "Ran 5k before work", "Read two chapters")) {
            // The text is passed as the failure message, so a failing assertion names the missing
            // or repeated text.
            assertEquals(text, 1, drawn(circles, text).size());
        }
        mainController.pause().stop().destroy();
    }

    /**
     * Creates the circle as user-2, reads its id from circle.id in the response, and then posts
     * the text into that circle's feed.
     */
    private String circleWithPost(String name, String post) throws Exception {
        String id = server.as("user-2", "POST", "circles", "{\"name\":\"" + name + "\",\"description\":\"Every day\"}")
                .getAsJsonObject().getAsJsonObject("circle").get("id").getAsString();
        server.as("user-2", "POST", "posts", "{\"feedId\":\"" + id + "\",\"text\":\"" + post + "\"}");
        return id;
    }

    /**
     * The id and name are spliced into the JSON unescaped, so they must not contain quotes or
     * backslashes. The image, canPost and canQuit values are the same for every entry.
     */
    private static String entry(String id, String name, int priority) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"image\":\"cover.png\",\"canPost\":true,\"canQuit\":true,\"priority\":" + priority + "}";
    }

    private static List<CircleTileState> tiles(CirclesDiscoverFragment discover) {
        // Only section rows carry tiles. Other row types are skipped, and the tiles of all
        // sections are flattened in order.
        return discover.getItems().stream().filter(CircleSectionItems.class::isInstance)
                .flatMap(row -> ((CircleSectionItems) row).getSectionItems().stream()).collect(Collectors.toList());
    }

    /** The drawn tile that shows the circle's name, the discover list laid out first. */
    private static View tile(CirclesDiscoverFragment discover, String name) {
        View root = discover.requireView();
        // The view is measured and laid out at exactly 480×1600 so the list binds and positions
        // its rows before they are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, name, View.FIND_VIEWS_WITH_TEXT);
        // The tile is the parent of the first view whose text matches. If nothing matches, get(0)
        // throws.
        return (View) shown.get(0).getParent();
    }

    /** The views of the circles tab's list, laid out first, that show the text. */
    private static List<View> drawn(AggregatedFeedFragment circles, String text) {
        View root = circles.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        // Only the RecyclerView is searched, so text outside the feed list, such as a toolbar
        // title, is not counted.
        circles.getRecyclerView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        return shown;
    }

    private static List<String> topBar(AggregatedFeedFragment circles) {
        MyCirclesTopBarViewModel topBar = circles.postListViewModel.getFeedTopBar();
        // The top bar is null until the feed has loaded it. An empty list then keeps the caller's
        // wait going.
        return topBar == null ? Collections.emptyList() : topBar.getCircles().stream().map(CircleConfig::getName).collect(Collectors.toList());
    }

    private static List<String> posts(AggregatedFeedFragment circles) {
        return circles.postListViewModel.getItems().stream().filter(PostModel.class::isInstance)
                .map(post -> ((PostModel) post).getText()).collect(Collectors.toList());
    }

    private static String uid() {
        // Gives an empty string when nobody is signed in, so a membership lookup then finds no
        // match.
        return com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser() == null ? ""
                : com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static void idle() throws InterruptedException {
        // The sleep lets background threads finish their work. idle() then runs everything they
        // have posted to the main looper.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
