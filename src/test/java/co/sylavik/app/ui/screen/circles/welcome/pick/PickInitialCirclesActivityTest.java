/*
 * Tests of the initial circle pick. Ticking a tile and continuing joins that circle on the server
 * and stores it as joined, and home's circles tab then shows the picked circles. The public static
 * helpers are also used by the value screen tests. signUp gives the user a complete profile.
 * homeWithTheCirclesTab adds a tab-order config before building home. circlesTabAfterThePick
 * drives the path from home's welcome tab through the welcome and pick screens and back, handing
 * each activity result back by hand. The order of calls is signUp, then one of the home builders,
 * then tapTab or drawn. Waiting is done by polling with idle(), which sleeps 50 ms and then
 * advances the main looper 50 ms, for a bounded number of rounds.
 */
package co.sylavik.app.ui.screen.circles.welcome.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import app.auth.EmailSignInProvider;
import app.circles.pick.PickInitialCirclesFragment;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.config4.ValueSource;
import app.di3.AppComponent;
import circles.CircleSectionItems;
import circle2.CircleTileState;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.circles.feed.AggregatedFeedFragment;
import co.sylavik.app.ui.screen.circles.welcome.WelcomeCirclesActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import stubserver.FeedRoutes;
import stubserver.ServerRule;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PickInitialCirclesActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTickedTileOfTheListIsJoinedOnTheServerAndStored() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Marks onboarding as done directly instead of answering it.
        graph.onboardingCompleted.setValue(true);
        // The user has a name and a photo and is signed up with an email (joining needs a complete profile).
        graph.accountBackupApi.clearSession();
        graph.userStorage.setFullName("Ann");
        // The store's picture path gets a three-byte file. Its parent folders are made first
        // because Files.write does not create them.
        java.io.File picture = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // await blocks on each sign-in. The anonymous sign-in comes first and the email provider
        // second.
        await(graph.userAuthManager.get().signInAnonymously());
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        // Another user's circle on the server, which the remote config offers in a section.
        String circleId = server.as("user-2", "POST", "circles", "{\"name\":\"Morning runners\",\"description\":\"We run at six\"}")
                .getAsJsonObject().getAsJsonObject("circle").get("id").getAsString();
        // Both keys name the circle by the id the server gave it, so the offered tile maps to the
        // real circle. config_circles describes the circle, and config_circles_discover puts it in
        // a section titled "Popular".
        Map<String, String> config = Map.of(
                "config_circles", "{\"version\":\"1\",\"circles\":[{\"id\":\"" + circleId + "\",\"name\":\"Morning runners\",\"image\":\"cover.png\",\"canPost\":true,\"canQuit\":true,\"priority\":1}]}",
                "config_circles_discover", "{\"version\":\"1\",\"sections\":[{\"title\":\"Popular\",\"circleIds\":[\"" + circleId + "\"]}]}");
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Map.get gives null for any key other than the two above.
                return config.get(key);
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PickInitialCirclesActivity.class);
        ActivityController<PickInitialCirclesActivity> controller = Robolectric.buildActivity(PickInitialCirclesActivity.class, intent).setup();
        PickInitialCirclesFragment pick = (PickInitialCirclesFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(co.sylavik.app.R.id.container);
        // Waits until the view model holds at least one tile, for at most 500 rounds of idle().
        for (int i = 0; i < 500 && tiles(pick).isEmpty(); i++) {
            idle();
        }
        // Exactly one tile, named "Morning runners", must be offered.
        assertEquals(Collections.singletonList("Morning runners"), tiles(pick).stream().map(CircleTileState::getName).collect(Collectors.toList()));

        // The drawn list shows the offered circle's tile; its box ticked picks it, then "continue": it is joined on
        // the server and stored as joined.
        ((CheckBox) tile(pick, "Morning runners").findViewById(co.sylavik.app.R.id.selectCheckBox)).performClick();
        // Waits until the first tile's selection state reads true, because the tick reaches the
        // view model asynchronously.
        for (int i = 0; i < 200 && !Boolean.TRUE.equals(tiles(pick).get(0).getSelectionState().getValue()); i++) {
            idle();
        }
        assertTrue(Boolean.TRUE.equals(tiles(pick).get(0).getSelectionState().getValue()));
        pick.binding.continueButton.performClick();
        // Waits for the pick activity to finish, which is the signal that continuing has
        // completed.
        for (int i = 0; i < 500 && !controller.get().isFinishing(); i++) {
            idle();
        }
        // The server's FeedRoutes keeps members by circle id. The current Firebase user's uid must
        // be among that circle's members.
        assertTrue(server.server.routes(FeedRoutes.class).members.get(circleId).containsKey(
                com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid()));
        // Local storage must hold exactly the one joined circle id.
        assertEquals(Collections.singletonList(circleId), graph.joinedCirclesStorage.getJoinedCircleIds());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void afterThePickTheCirclesTabShowsThePickedCircles() throws Exception {
        Intent home = FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        signUp(graph);
        ActivityController<MainActivity> mainController = circlesTabAfterThePick(home, "Morning runners", "Night readers");
        AggregatedFeedFragment circles = (AggregatedFeedFragment) mainController.get().getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());

        // The circles tab shows the picked circles: their tiles in the top bar, and their posts.
        for (String text : List.of("Morning runners", "Night readers", "Ran 5k before work", "Read two chapters")) {
            assertEquals(text, 1, drawn(circles, text).size());
        }
        mainController.pause().stop().destroy();
    }

    /** Signed up as joining needs (a complete profile): a name and a photo, an email account. */
    public static void signUp(AppComponent graph) throws Exception {
        graph.userStorage.setFullName("Ada");
        java.io.File picture = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        await(graph.userAuthManager.get().signInAnonymously());
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
    }

    /**
     * Home after the first start, the circles tab after it (the remote config's tab order): a tap on
     * the circles tab, on its welcome, opens the pick, whose served circles of those names are ticked
     * and continued; once the pick's answer is back home shows the circles tab, its tiles drawn.
     */
    public static ActivityController<MainActivity> circlesTabAfterThePick(Intent home, String... names) throws Exception {
        ActivityController<MainActivity> mainController = homeWithTheCirclesTab(home);
        MainActivity main = mainController.get();
        // Waits for home's tab bar to offer the circles welcome tab before it is tapped.
        for (int i = 0; i < 500 && !tabBar(main).hasTab(Tab.CIRCLES_WELCOME); i++) {
            idle();
        }
        tapTab(main, Tab.CIRCLES_WELCOME);
        Intent welcomeIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<WelcomeCirclesActivity> welcome = Robolectric.buildActivity(WelcomeCirclesActivity.class, welcomeIntent).setup();
        // The welcome screen starts the pick screen at once during setup, so its next started
        // intent is the pick.
        Intent pickIntent = shadowOf(welcome.get()).getNextStartedActivity();
        ActivityController<PickInitialCirclesActivity> controller = Robolectric.buildActivity(PickInitialCirclesActivity.class, pickIntent).setup();
        PickInitialCirclesFragment pick = (PickInitialCirclesFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(co.sylavik.app.R.id.container);
        // Waits until the view model holds at least as many tiles as names are to be ticked.
        for (int i = 0; i < 500 && tiles(pick).size() < names.length; i++) {
            idle();
        }
        // Each name's tile box is clicked, with an idle after each click so that one selection
        // settles before the next.
        for (String name : names) {
            tile(pick, name).findViewById(co.sylavik.app.R.id.selectCheckBox).performClick();
            idle();
        }
        // Waits until continue is enabled after the ticks.
        for (int i = 0; i < 200 && !pick.binding.continueButton.isEnabled(); i++) {
            idle();
        }
        pick.binding.continueButton.performClick();
        for (int i = 0; i < 500 && !controller.get().isFinishing(); i++) {
            idle();
        }
        // Robolectric does not pass results between activities that were built separately. So the
        // pick's result code goes to welcome, and then welcome's result code goes to home, each
        // with null data. Each finished screen is destroyed after its result has been read.
        shadowOf(welcome.get()).receiveResult(pickIntent, shadowOf(controller.get()).getResultCode(), null);
        controller.pause().stop().destroy();
        shadowOf(main).receiveResult(welcomeIntent, shadowOf(welcome.get()).getResultCode(), null);
        welcome.pause().stop().destroy();
        AggregatedFeedFragment circles = null;
        // The circles tab fragment is looked up again in each round because it may be attached
        // only after the result. The loop stops once the last given name is drawn.
        for (int i = 0; i < 500 && (circles == null || drawn(circles, names[names.length - 1]).isEmpty()); i++) {
            idle();
            circles = (AggregatedFeedFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());
        }
        // Only the fragment's presence is asserted here. Callers check the drawn texts themselves.
        assertNotNull(circles);
        return mainController;
    }

    /** Home with the circles tab after the home tab (the remote config's tab order). */
    public static ActivityController<MainActivity> homeWithTheCirclesTab(Intent home) {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Answers the tab order with TODAY then CIRCLES, and null for any other key.
                return "config_tabs_order".equals(key) ? "TODAY,CIRCLES" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        return Robolectric.buildActivity(MainActivity.class, home).setup();
    }

    public static BottomNavigationView tabBar(MainActivity main) {
        // Reaches the bottom navigation view through the router's tabs controller binding.
        return main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
    }

    /** A touch on the tab bar's place of the tab. */
    public static void tapTab(MainActivity main, Tab tab) {
        BottomNavigationView tabBar = tabBar(main);
        View touchArea = tabBar.binding.touchArea;
        // The tab's index in bar order. Tabs share the touch area's width equally.
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(tab);
        // x is the centre of the tab's slot. For example, with two tabs on a 480 px area, index 1
        // gives (1 + 0.5) × 480 / 2 = 360.
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        // A down and then an up event at the same point, 10 ms apart, form a tap. The idle
        // afterwards runs the work the tap posted.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the circles tab's list, laid out first, that show the text. */
    public static List<View> drawn(AggregatedFeedFragment circles, String text) {
        // The fragment's whole view is laid out at 480 by 1600, but only its RecyclerView is
        // searched for the text.
        View root = circles.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        circles.getRecyclerView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        return shown;
    }

    private static List<CircleTileState> tiles(PickInitialCirclesFragment pick) {
        // Keeps only the rows that are CircleSectionItems and flattens their tile states in list
        // order. Other rows are dropped.
        return pick.viewModel.getItems().stream().filter(CircleSectionItems.class::isInstance)
                .flatMap(row -> ((CircleSectionItems) row).getSectionItems().stream()).collect(Collectors.toList());
    }

    /** The drawn tile that shows the circle's name, the list laid out first. */
    private static View tile(PickInitialCirclesFragment pick, String name) {
        View root = pick.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, name, View.FIND_VIEWS_WITH_TEXT);
        // Returns the parent of the first view whose text contains the name, which is the tile
        // holding the checkbox. If no view matches, shown.get(0) throws.
        return (View) shown.get(0).getParent();
    }

    private static void idle() throws InterruptedException {
        // Sleeps 50 ms of real time so that background work can progress, then advances the main
        // looper 50 ms to run what it posted.
        Thread.sleep(50);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
