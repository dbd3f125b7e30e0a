package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.discussion.model.PostModel;
import app.onboarding2.OnboardingGoalChoiceFragment;
import app.scene.AssetRegistry;
import app.today2.TodayFragment;

import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment2;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.stat.StatFragment;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.onboarding.OnboardingFragmentQuestion;
import co.sylavik.app.ui.screen.onboarding.OnboardingSurveyEndFragment;
import co.sylavik.app.ui.views.OnboardingViewHour;
import co.sylavik.app.ui.views.OnboardingViewName;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import home.items.RitualItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void firstStartRunsOnboardingToHome() throws InterruptedException {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof SylaVikApplication);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<OnBoardingActivity> onboardingController = Robolectric.buildActivity(OnBoardingActivity.class, next).setup();
        OnBoardingActivity onboarding = onboardingController.get();
        showWindow(onboarding);
        // The name: an empty one is refused, the step stays on it.
        OnboardingFragmentQuestion questions = waitForStep(onboarding, OnboardingFragmentQuestion.class);
        OnboardingViewName name = (OnboardingViewName) waitFor(() -> questions.currentQuestionView);
        click(onboarding, "Next");
        assertSame(name, questions.currentQuestionView);
        name.nameEditText.setText("ada");
        click(onboarding, "Next");
        // The goal, then the ritual's time (the second of the three offered), then the end.
        waitForStep(onboarding, OnboardingGoalChoiceFragment.class);
        click(onboarding, "Better focus");
        OnboardingFragmentQuestion ritual = waitForStep(onboarding, OnboardingFragmentQuestion.class);
        OnboardingViewHour hour = (OnboardingViewHour) waitFor(() -> ritual.currentQuestionView);
        hour.timeChoices.getChildAt(1).performClick();
        click(onboarding, "Next");
        waitForStep(onboarding, OnboardingSurveyEndFragment.class);
        click(onboarding, "Let's go");

        Intent home = waitFor(() -> shadowOf(onboarding).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        AppComponent graph = SylaVikApplication.getAppComponent(onboarding);
        assertTrue(graph.onboardingCompleted.getValue());
        assertEquals("Ada", graph.userStorage.getDisplayName());
        // The morning ritual at 7:30 with the journey's first habits on it.
        Ritual morning = graph.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        assertNotNull(morning);
        assertEquals(7, graph.userStorage.preferences.getInt("onboardingHour", 0));
        assertEquals(30, graph.userStorage.preferences.getInt("onboardingMinute", 0));
        assertTrue(graph.repositoryProvider.getProgressRepository().countHabits(morning.getId()) > 0);

        // The next start goes straight to home, whose card shows the ritual with the journey's first habit.
        onboardingController.pause().stop().destroy();
        ActivityController<MainActivity> againController = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity again = againController.get();
        assertFalse(again.isFinishing());
        TodayFragment today = (TodayFragment) waitFor(() -> again.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        RitualItem card = waitFor(() -> (RitualItem) today.cardsAdapter.adapterData.getItems().stream()
                .filter(item -> item instanceof RitualItem).findFirst().orElse(null));
        assertEquals(morning.getName(), card.title);
        assertEquals("Drink Water", card.habits.get(0).getName());
        againController.pause().stop().destroy();
    }

    @Test
    public void firstStartFetchesTheRemoteConfig() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ActivityController<OnBoardingActivity> onboardingController =
                Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OnBoardingActivity onboarding = onboardingController.get();
        showWindow(onboarding);

        // Beside the onboarding's load, the user's holdout assignment is asked for (the stand-in's
        // data puts this user in none) and, being in none, the secondary remote config is fetched.
        AppComponent graph = SylaVikApplication.getAppComponent(onboarding);
        assertEquals("NONE", waitFor(() -> graph.experimentsStorage.getString("holdout_state", null)));
        app.config4.RemoteConfigStore fetched = onboarding.presenter.onboardingLoader.configClient.flagsLazy.get();
        assertEquals("2", waitFor(() -> fetched.getString("secondary_rc_version")));
        onboardingController.pause().stop().destroy();
    }

    /** The value once it is there, idling the main thread meanwhile (the steps load in the background). */
    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown in time");
    }

    private static <T extends Fragment> T waitForStep(OnBoardingActivity activity, Class<T> step) throws InterruptedException {
        return waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT");
            return step.isInstance(shown) && shown.isResumed() ? step.cast(shown) : null;
        });
    }

    /**
     * Robolectric leaves an activity's window hidden from its views (window visibility GONE), so
     * the loading screen's animation would wait for it to show: it is shown, as on a device.
     */
    private static void showWindow(OnBoardingActivity activity) {
        try {
            Object root = View.class.getMethod("getViewRootImpl").invoke(activity.getWindow().getDecorView());
            java.lang.reflect.Method show = root.getClass().getDeclaredMethod("handleAppVisibility", boolean.class);
            show.setAccessible(true);
            show.invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with that text (or its clickable parent). */
    private static void click(OnBoardingActivity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.stream().filter(View::isShown).findFirst().orElseThrow(() -> new AssertionError("no " + text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterOnboardingMainActivityShowsItsTabs() throws InterruptedException {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // a morning ritual as the first run stores it, with a custom habit added as the add habit screen adds it
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        Habit habit = new Habit();
        habit.set(Habit.uid, AssetRegistry.randomUid());
        habit.setCreatedAt(DateTime.now());
        habit.setUpdatedAt(DateTime.now());
        habit.set(Habit.name, "Drink water");
        habit.set(Habit.isCustom, Boolean.TRUE);
        app.repositoryProvider.getUserRepository().save(habit);
        app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();

        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.fab));
        // The tabs load in the background and are shown on the main thread; the home tab comes first.
        Fragment home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home = main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
        }
        assertTrue(home instanceof TodayFragment);
        assertTrue(home.isAdded());
        // The home tab shows the ritual's card with its habit, loaded in the background.
        TodayFragment today = (TodayFragment) home;
        RitualItem card = null;
        for (int i = 0; i < 100 && card == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            card = (RitualItem) today.cardsAdapter.adapterData.getItems().stream()
                    .filter(item -> item instanceof RitualItem).findFirst().orElse(null);
        }
        assertEquals("Morning Ritual", card.title);
        assertEquals("Drink water", card.habits.get(0).getName());
        assertEquals(Tab.HOME, main.navigationRouter.getTabsController().tabsSelectionManager.selectedTab);
        // The top bar shows its menu, with the profile button.
        MenuItem profile = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_profile);
        assertTrue(profile != null && profile.isVisible());

        BottomNavigationView tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        assertTrue(tabBar.hasTab(Tab.COACHING));

        // A tap on the statistics tab shows its fragment instead.
        View touchArea = tabBar.binding.touchArea;
        assertTrue(touchArea.getWidth() > 0);
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.COACHING);
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tab.COACHING, main.navigationRouter.getTabsController().tabsSelectionManager.selectedTab);
        Fragment stats = main.getSupportFragmentManager().findFragmentByTag(Tab.COACHING.name());
        assertTrue(stats instanceof StatFragment);
        assertTrue(stats.isAdded());
        assertTrue(home.isDetached());
        mainController.pause().stop().destroy();
    }

    @Test
    public void theCirclesTabShowsTheJoinedCirclesPosts() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The tab order puts the circles tab after the home tab.
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return "config_tabs_order".equals(key) ? "TODAY,CIRCLES" : null;
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // Another user's circle, with a post; the user joins it through the rule engine's
        // joinCircle (as a script joins a circle picked).
        String circleId = server.as("user-2", "POST", "circles", "{\"name\":\"Morning runners\",\"description\":\"We run at six\"}")
                .getAsJsonObject().getAsJsonObject("circle").get("id").getAsString();
        server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Ran 5k before work\"}");
        graph.ruleContext.contextual.joinCircle(circleId, true);
        for (int i = 0; i < 100 && !graph.repositoryProvider.getMediaRepository().isAvailable(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView tabBar = null;
        for (int i = 0; i < 100 && (tabBar == null || !tabBar.hasTab(Tab.CIRCLES)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        }
        View touchArea = tabBar.binding.touchArea;
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.CIRCLES);
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        TortaNoFragment2 circles = null;
        for (int i = 0; i < 100 && (circles == null || circles.postListViewModel.getItems().stream().noneMatch(PostModel.class::isInstance)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            circles = (TortaNoFragment2) main.getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());
        }

        // The circles tab's feed shows the joined circle's post.
        assertEquals(Collections.singletonList("Ran 5k before work"), circles.postListViewModel.getItems().stream()
                .filter(PostModel.class::isInstance).map(post -> ((PostModel) post).getText()).collect(Collectors.toList()));
        controller.pause().stop().destroy();
    }
}
