/*
 * Robolectric tests of the circle value screen, which shows a value proposition taken from remote
 * config. Each test checks that the screen draws the config's title, description, offered circle
 * names and call to action, and that tapping a circle or the call to action starts
 * CreateOrEditCircleActivity. To control the config, the tests insert a LocalConfig at the front
 * of the CompositeConfig's sources that answers a single key. The longer tests reach the screen as
 * a user would: home's circles tab, then its create link, then DeepLinkHandlerActivity. They rely
 * on the static helpers of PickInitialCirclesActivityTest and FirstStart, and they must call
 * signUp before home is built. The last test goes on to create a circle and checks that it shows
 * on home's circles tab.
 */
package co.sylavik.app.ui.screen.circles.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import co.sylavik.app.FirstStart;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.circles.feed.AggregatedFeedFragment;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivityTest;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import stubserver.CirclesRoutes;
import stubserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CircleCreateValueActivityTest {

    /**
     * A fresh server for each test. The tests that create circles or posts reach its routes
     * through server.server.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** Onboarding done, for the tests that open the screen directly. */
    private static void onboardingDone() {
        SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()).onboardingCompleted.setValue(true);
    }

    @Test
    public void showsTheValueForm() {
        onboardingDone();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CircleCreateValueActivity.class);
        // Only checks that, after setup and one idle of the main looper, some fragment is hosted
        // in the content view.
        CircleCreateValueActivity activity = Robolectric.buildActivity(CircleCreateValueActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void showsTheConfiguredValueAndATappedCircleOpensTheCreateForm() throws InterruptedException {
        onboardingDone();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The fetched remote config's value proposition.
        String value = "{\"image\":\"value.png\",\"title\":\"Circles keep you going\",\"description\":\"Walk, read and rest with friends\","
                + "\"cta\":\"Create your circle\",\"isBottomCtaEnabled\":true,\"circleProposition\":["
                + "{\"name\":\"Evening walkers\",\"image\":\"walk.png\"},{\"name\":\"Night readers\",\"image\":\"read.png\"}]}";
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                // Answers only the value proposition key, with the JSON above. It returns null for
                // every other key.
                return "config_circle_create_value_proposition".equals(key) ? value : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                // Offers no keys for any path.
                return Collections.emptySet();
            }
        }));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CircleCreateValueActivity.class);
        CircleCreateValueActivity activity = Robolectric.buildActivity(CircleCreateValueActivity.class, intent).setup().get();
        // requireView throws if the fragment in android.R.id.content has no view. The searches
        // below run on the view it returns.
        View root = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        // Polls until the last offered circle's name is drawn. Each of at most 200 rounds sleeps
        // 20 ms and then idles the main looper.
        for (int i = 0; i < 200 && drawn(root, "Night readers").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The header's title and description, each circle's name and the call to action are drawn.
        for (String text : List.of("Circles keep you going", "Walk, read and rest with friends", "Evening walkers", "Night readers", "Create your circle")) {
            // Expects exactly one view per text, so a text drawn twice fails just as a missing one
            // does.
            assertEquals(text, 1, drawn(root, text).size());
        }
        // A tap on a circle opens the create form.
        ((View) drawn(root, "Night readers").get(0).getParent()).performClick();
        // Idles the main looper so any work the click posted runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes and returns the next intent the activity started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateOrEditCircleActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCirclesTabsCreateLinkOpensTheServedValueAndItsCallToActionTheCreateForm() throws Exception {
        // The intent returned here is the one home is built from.
        Intent home = FirstStart.answerOnboarding();
        PickInitialCirclesActivityTest.signUp(SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()));
        // Ticks these two circles on the pick screen and returns home with its circles tab drawn.
        ActivityController<MainActivity> main = PickInitialCirclesActivityTest.circlesTabAfterThePick(home, "Morning runners", "Night readers");
        AggregatedFeedFragment circles = (AggregatedFeedFragment) main.get().getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());
        // The circles tab's create button: its link (the served config has a value proposition) through the deep link entry.
        PickInitialCirclesActivityTest.drawn(circles, "Morning runners");
        circles.getRecyclerView().findViewById(co.sylavik.app.R.id.createCircleButton).performClick();
        Intent link = shadowOf(main.get()).getNextStartedActivity();
        // The link intent the tab started is handed to DeepLinkHandlerActivity. The assertion
        // below expects it to start the value screen.
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(CircleCreateValueActivity.class.getName(), next.getComponent().getClassName());

        // The value screen shows the served value proposition; its call to action opens the create form.
        CircleCreateValueActivity activity = Robolectric.buildActivity(CircleCreateValueActivity.class, next).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        for (int i = 0; i < 200 && drawn(root, "Create your circle").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This test adds no local override of the value proposition, so these texts are the ones
        // the served config gives, which differ from the first test's.
        for (String text : List.of("Circles keep you going", "Run, read and rest with friends", "Evening walkers", "Book club")) {
            assertEquals(text, 1, drawn(root, text).size());
        }
        drawn(root, "Create your circle").get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CreateOrEditCircleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Takes home through pause, stop and destroy in lifecycle order once the test is done.
        main.pause().stop().destroy();
    }

    @Test
    public void aCircleCreatedFromTheValueScreenShowsOnHomesCirclesTab() throws Exception {
        // After the first start the user, signed up, has no circle: home's circles tab is its welcome.
        Intent home = FirstStart.answerOnboarding();
        PickInitialCirclesActivityTest.signUp(SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()));
        ActivityController<MainActivity> main = PickInitialCirclesActivityTest.homeWithTheCirclesTab(home);
        // Each waitFor here is given a supplier that returns null for "not yet" and a non-null
        // value once the condition holds. Here the condition is that home shows the circles
        // welcome tab, the state of a user with no circle.
        FirstStart.waitFor(() -> tabs(main).contains(Tab.CIRCLES_WELCOME) ? Boolean.TRUE : null);
        // Home is paused and stopped while the other screens run. It is restarted further down to
        // see the new circle.
        main.pause().stop();

        // The value screen's link, its call to action: the create form, with a name and a description, done.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("co.sylavik.app://circles/createDorvoZa"));
        // Opens the value screen's deep link in DeepLinkHandlerActivity, and takes the intent it
        // starts for the value screen.
        Intent value = shadowOf(Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get()).getNextStartedActivity();
        CircleCreateValueActivity activity = Robolectric.buildActivity(CircleCreateValueActivity.class, value).setup().get();
        View root = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        FirstStart.waitFor(() -> drawn(root, "Create your circle").isEmpty() ? null : Boolean.TRUE);
        drawn(root, "Create your circle").get(0).performClick();
        // The create form is built from the intent the call to action started.
        ActivityController<CreateOrEditCircleActivity> create = Robolectric.buildActivity(CreateOrEditCircleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // Waits until the form fragment is attached under the tag "CreateOrEditCircleFragment".
        CreateOrEditCircleFragment form = FirstStart.waitFor(() -> (CreateOrEditCircleFragment) create.get().getSupportFragmentManager()
                .findFragmentByTag("CreateOrEditCircleFragment"));
        form.binding.circleNameEditText.setText("Evening walkers");
        form.binding.circleDescriptionEditText.setText("A walk after dinner");
        // Waits until the form's completed control exists and is enabled, once the name and
        // description have been entered.
        FirstStart.waitFor(() -> form.getScope().isCompleted() && form.getScope().getCompleted().isEnabled() ? Boolean.TRUE : null);
        form.getScope().getCompleted().performClick();
        // The create activity finishing is taken as the sign that the circle was saved.
        FirstStart.waitFor(() -> create.get().isFinishing() ? Boolean.TRUE : null);
        // Its welcome post, as the setup wizard's step posts it (the circles tab's feed drops the joined circles
        // when its first page is empty).
        String circleId = server.server.routes(CirclesRoutes.class).circles.values().stream()
                .filter(circle -> "Evening walkers".equals(circle.get("displayName").getAsString())).findFirst().get().get("id").getAsString();
        // Posts the welcome as the signed-in user's Firebase uid to the new circle's feed. The
        // circle is found among the server's circles by its displayName.
        server.as(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid(), "POST", "posts",
                "{\"feedId\":\"" + circleId + "\",\"text\":\"Welcome, walkers!\"}");

        // Back home, the circles tab is in place of its welcome: its feed (the user's one circle) shows the circle's post.
        main.restart().start().resume();
        // Home, restarted and resumed, is expected to replace the welcome tab with the circles
        // tab.
        FirstStart.waitFor(() -> tabs(main).contains(Tab.CIRCLES) ? Boolean.TRUE : null);
        assertFalse(tabs(main).contains(Tab.CIRCLES_WELCOME));
        PickInitialCirclesActivityTest.tapTab(main.get(), Tab.CIRCLES);
        // The supplier returns null until the circles tab fragment exists, has a view and draws
        // the post. It then returns the post's view.
        View post = FirstStart.waitFor(() -> {
            AggregatedFeedFragment tab = (AggregatedFeedFragment) main.get().getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());
            return tab == null || tab.getView() == null ? null
                    : PickInitialCirclesActivityTest.drawn(tab, "Welcome, walkers!").stream().findFirst().orElse(null);
        });
        // The post's parent must show exactly one "Ada", the full name that signUp set for this
        // user.
        assertEquals(1, drawn((View) post.getParent(), "Ada").size());
        main.pause().stop().destroy();
    }

    /** The tabs of home's tab bar. */
    private static List<Tab> tabs(ActivityController<MainActivity> main) {
        // Maps the tab bar's items to their Tab values, in bar order.
        return PickInitialCirclesActivityTest.tabBar(main.get()).tabs.stream().map(item -> item.tab).collect(java.util.stream.Collectors.toList());
    }

    /** The views of the screen, laid out first, that show the text. */
    private static List<View> drawn(View root, String text) {
        // Measures exactly 480 by 1600 and lays the view out, so that the list has bounds and
        // draws its items. findViewsWithText matches views whose text contains the search text,
        // ignoring case.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        return shown;
    }
}
