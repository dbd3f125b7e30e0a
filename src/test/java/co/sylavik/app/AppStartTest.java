/*
 * Runs the whole app under Robolectric against the stub server held by ServerRule, from a first
 * start through onboarding to the home, tabs, circles and goal screens. Most tests first run
 * FirstStart.answerOnboarding, which returns the intent for home, and then build MainActivity with
 * that intent. Background loading means each check polls through waitFor or an explicit loop that
 * runs the main looper until the expected card, fragment or view appears. Taps go through
 * FirstStart.tapWhereDrawn, through synthetic touch events on the tab bar, or through Compose
 * semantics click actions for composed rows. Most tests end by taking their activities through
 * pause, stop and destroy.
 */
package co.sylavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.config4.ValueSource;
import app.datetime.AppDateTime;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.discussion.model.PostModel;
import app.repository.RitualSuccessStatsRepository;
import app.routine.cards.DraviDorViewState;
import app.today2.TodayFragment;

import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.circles.discover.CirclesDiscoverActivity;
import co.sylavik.app.ui.screen.circles.feed.AggregatedFeedFragment;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivityTest;
import co.sylavik.app.ui.screen.createritual.CreateRitualActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.today.viewholder.currentritual.CurrentRitualView;
import co.sylavik.app.ui.screen.main.stat.StatFragment;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import home.items.CurrentRitualItem;
import home.items.LifecycleCardItem;
import home.items.RitualItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * ServerRule provides the stub server for each test. theCirclesTabShowsTheJoinedCirclesPosts
     * also calls it directly to act as another user.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void firstStartRunsOnboardingToHome() throws InterruptedException {
        // Robolectric must have created the app's own Application class, because every test
        // reaches the dependency graph through SylaVikApplication.getAppComponent.
        assertTrue(ApplicationProvider.getApplicationContext() instanceof SylaVikApplication);

        // The intent returned here opens home. The checks that follow expect onboarding to have
        // stored the name "Ada", a morning ritual and a 7:30 time.
        Intent home = FirstStart.answerOnboarding();
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        assertTrue(graph.onboardingCompleted.getValue());
        assertEquals("Ada", graph.userStorage.getDisplayName());
        // The morning ritual at 7:30 with the journey's first habits on it.
        Ritual morning = graph.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        assertNotNull(morning);
        // The hour and minute are read with 0 as the default, so a missing key fails the equality
        // check instead of throwing.
        assertEquals(7, graph.userStorage.preferences.getInt("onboardingHour", 0));
        assertEquals(30, graph.userStorage.preferences.getInt("onboardingMinute", 0));
        // The morning ritual must hold at least one habit, counted by its id.
        assertTrue(graph.repositoryProvider.getProgressRepository().countHabits(morning.getId()) > 0);

        // The next start goes straight to home, whose card shows the ritual with the journey's first habit.
        ActivityController<MainActivity> againController = Robolectric.buildActivity(MainActivity.class, home).setup();
        // The second start is given the home intent from onboarding.
        MainActivity again = againController.get();
        // Not finishing means this start stayed in MainActivity instead of handing off as a first
        // start does.
        assertFalse(again.isFinishing());
        // Tabs are added after background loading, so waitFor polls until a fragment tagged with
        // Tab.HOME's name exists.
        TodayFragment today = (TodayFragment) waitFor(() -> again.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        // The first RitualItem in the adapter. Null keeps waitFor polling while items are still
        // loading.
        RitualItem card = waitFor(() -> (RitualItem) today.cardsAdapter.adapterData.getItems().stream()
                .filter(item -> item instanceof RitualItem).findFirst().orElse(null));
        assertEquals(morning.getName(), card.title);
        // The journey's first habit is expected as "Drink Water" with a capital W. The tests that
        // save their own custom habit use "Drink water".
        assertEquals("Drink Water", card.habits.get(0).getName());
        // A finger on the home list starts the list's nested scroll, which only a collection screen is told of.
        long touched = SystemClock.uptimeMillis();
        // A down event and then an up event 10 ms later, both at (10,10) on the top image. The
        // only check is that the touch does not finish the activity.
        today.binding.topImageWrapper.dispatchTouchEvent(MotionEvent.obtain(touched, touched, MotionEvent.ACTION_DOWN, 10, 10, 0));
        today.binding.topImageWrapper.dispatchTouchEvent(MotionEvent.obtain(touched, touched + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(again.isFinishing());
        againController.pause().stop().destroy();
    }

    @Test
    public void afterOnboardingHomeListsTheRitualsAndTheCurrentRitual() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // showCurrentRitual is called on the graph before onboarding runs, so that home later
        // shows a current ritual card.
        FirstStart.showCurrentRitual(graph);
        // Onboarding makes the morning ritual with its alarm (7:30), the afternoon and evening ones with theirs off.
        Intent home = FirstStart.answerOnboarding();

        // Built with the home intent that onboarding returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        TodayFragment today = (TodayFragment) waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        // The current ritual card is the morning ritual's, above the rituals' cards.
        CurrentRitualItem current = waitFor(() -> (CurrentRitualItem) today.cardsAdapter.adapterData.getItems().stream()
                .filter(CurrentRitualItem.class::isInstance).findFirst().orElse(null));
        Ritual morning = graph.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        // The current ritual card's source must be the morning ritual, compared by id.
        assertEquals(morning.getId(), current.source.getId());
        // Only RitualItem titles, kept in adapter order, so the equality below also checks the
        // order morning, afternoon, evening.
        List<String> rituals = today.cardsAdapter.adapterData.getItems().stream().filter(RitualItem.class::isInstance)
                .map(item -> ((RitualItem) item).title).collect(Collectors.toList());
        assertEquals(Arrays.asList("Morning ritual", "Afternoon ritual", "Evening ritual"), rituals);
        controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void afterOnboardingTheDefaultHomeShowsTheCurrentRitualAPostedCardAndTheRituals() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.showCurrentRitual(graph);
        Intent home = FirstStart.answerOnboarding();
        // A card a served script posts through the rule engine: a big card. No sections are served.
        graph.ruleContext.contextual.postCard(new org.json.JSONObject("{\"id\":\"welcome\",\"type\":\"BIG_CARD\",\"dismissible\":true}"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        // The window is shown before any view is searched, because the searches below require
        // isShown and a non-zero height.
        FirstStart.showWindow(main);
        TodayFragment today = (TodayFragment) waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        // The home's default sections: the current ritual card, the posted card, then the rituals.
        List<String> shown = waitFor(() -> {
            // The class names of the three item kinds, kept in the order they first appear in the
            // adapter; distinct collapses the several RitualItems into one entry.
            List<String> kinds = today.cardsAdapter.adapterData.getItems().stream()
                    .filter(item -> item instanceof CurrentRitualItem || item instanceof LifecycleCardItem || item instanceof RitualItem)
                    .map(item -> item.getClass().getSimpleName()).distinct().collect(Collectors.toList());
            // Returning null until all three kinds are present keeps waitFor polling.
            return kinds.size() == 3 ? kinds : null;
        });
        assertEquals(Arrays.asList("CurrentRitualItem", "LifecycleCardItem", "RitualItem"), shown);

        // The posted card shows its button; a tap where it is drawn runs the card's click, which takes the card off home.
        View button = waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            // Collects every view whose text is the learn_more string, then keeps the card's
            // button that is shown and has a height.
            main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.learn_more), View.FIND_VIEWS_WITH_TEXT);
            return found.stream().filter(view -> view.getId() == R.id.cardButton && view.isShown() && view.getHeight() > 0).findFirst().orElse(null);
        });
        // The tap is delivered at the button's drawn position, so layout and hit-testing take
        // part.
        FirstStart.tapWhereDrawn(button);
        // waitFor returns once no LifecycleCardItem is left in the adapter; until then the
        // supplier gives null and the polling goes on.
        waitFor(() -> today.cardsAdapter.adapterData.getItems().stream().noneMatch(LifecycleCardItem.class::isInstance) ? true : null);
        controller.pause().stop().destroy();
    }

    @Test
    public void homesCreateEntriesOpenRitualCreation() throws InterruptedException {
        Intent home = FirstStart.answerOnboarding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        // The home fragment must exist before the card list is searched further down.
        TodayFragment today = (TodayFragment) waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));

        // The top bar's create item opens ritual creation.
        MenuItem create = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add_ritual);
        // The create item must be visible before it is invoked through the menu.
        assertTrue(create.isVisible());
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add_ritual, 0);
        // getNextStartedActivity returns null until an activity is started, so waitFor polls for
        // it.
        Intent started = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CreateRitualActivity.class.getName(), started.getComponent().getClassName());

        // So does the rituals section header's create button.
        View button = waitFor(() -> today.getCardList() == null ? null : today.getCardList().findViewById(R.id.ctaButton));
        // The section header's button is looked up inside the card list, which is null before the
        // fragment's view exists. Its label must read "Create".
        assertEquals("Create", ((TextView) button).getText().toString());
        button.performClick();
        // getNextStartedActivity takes each started intent off the queue, so this call waits for
        // the second start, not the first.
        started = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CreateRitualActivity.class.getName(), started.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /**
     * A fixed 360 by 640 dp screen gives the views real sizes, which tapping by drawn position
     * needs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnAHomeRitualCardOpensItsScreen() throws InterruptedException {
        Intent home = FirstStart.answerOnboarding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        FirstStart.showWindow(main);
        Ritual morning = SylaVikApplication.getAppComponent(main).repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        // The morning ritual's card, tapped where its title is drawn, as a user's finger does.
        View title = waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            // Keeps only the cardTitle view that is shown and laid out, since the ritual's name
            // may appear in other views too.
            main.getWindow().getDecorView().findViewsWithText(found, morning.getName(), View.FIND_VIEWS_WITH_TEXT);
            return found.stream().filter(view -> view.getId() == R.id.cardTitle && view.isShown() && view.getHeight() > 0)
                    .findFirst().orElse(null);
        });

        FirstStart.tapWhereDrawn(title);
        Intent started = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(DrariDorActivity.class.getName(), started.getComponent().getClassName());
        // The started intent must carry the morning ritual's id under "ritualId"; -1 is what comes
        // back when the extra is missing.
        assertEquals(morning.getId(), started.getLongExtra("ritualId", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void firstStartFetchesTheRemoteConfig() throws InterruptedException {
        // Without onboarding, MainActivity is only created. The intent it starts is used to build
        // OnBoardingActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ActivityController<OnBoardingActivity> onboardingController =
                Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OnBoardingActivity onboarding = onboardingController.get();
        FirstStart.showWindow(onboarding);

        // Beside the onboarding's load, the user's holdout assignment is asked for (the stand-in's
        // data puts this user in none) and, being in none, the secondary remote config is fetched.
        AppComponent graph = SylaVikApplication.getAppComponent(onboarding);
        // The holdout state is read from experiments storage, and waitFor polls while it is still
        // null.
        assertEquals("NONE", waitFor(() -> graph.experimentsStorage.getString("holdout_state", null)));
        // The config store that the onboarding loader's client fetched into, reached through its
        // lazy holder.
        app.config4.RemoteConfigStore fetched = onboarding.presenter.onboardingLoader.configClient.flagsLazy.get();
        // The value "2" for secondary_rc_version shows that the secondary fetch has landed; until
        // then the getter gives null and waitFor keeps polling.
        assertEquals("2", waitFor(() -> fetched.getString("secondary_rc_version")));
        onboardingController.pause().stop().destroy();
    }

    @Test
    public void afterOnboardingTheSettingsSyncBringsTheServedJourneyDown() throws InterruptedException {
        // Nothing stored by the test: the content's address comes with the stand-in's remote config.
        FirstStart.answerOnboarding();
        // Runs the content sync from settings after onboarding. The journey and its skills come
        // from the stub server.
        FirstStart.syncContentFromSettings();

        // The server's journey "Focus" is stored, with its two skills.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The journey is found by its uid "trackFocus" and must carry the title "Focus".
        assertEquals("Focus", graph.repositoryProvider.getBookmarkRepository().findByUid("trackFocus").getTitle());
        // Exactly two records are stored under the uid "trackFocus", the journey's two skills.
        assertEquals(2, graph.repositoryProvider.getLogger().findAllByUid("trackFocus").size());
    }

    /**
     * Delegates to FirstStart.waitFor. Every caller's supplier returns null while the awaited
     * thing is absent and a value once it is present.
     */
    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        return FirstStart.waitFor(value);
    }

    @Test
    public void afterOnboardingMainActivityShowsItsTabs() throws InterruptedException {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // Only the onboarding flag is set here. The ritual and habit are stored directly instead
        // of through onboarding.
        app.onboardingCompleted.setValue(true);
        // a morning ritual as the first run stores it, with a custom habit added as the add habit screen adds it
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        Habit habit = RitualHistory.customHabit("Drink water");
        app.repositoryProvider.getUserRepository().save(habit);
        // Links the saved habit to the ritual, so that home shows it on the ritual's card.
        app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);

        // Built with no intent, as a plain launch after onboarding.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();

        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.fab));
        // The tabs load in the background and are shown on the main thread; the home tab comes first.
        Fragment home = null;
        // Polls up to 500 rounds, sleeping 50 ms and running queued main-looper tasks in each, so
        // it gives up after roughly 25 seconds.
        for (int i = 0; i < 500 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            home = main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
        }
        assertTrue(home instanceof TodayFragment);
        assertTrue(home.isAdded());
        // The home tab shows the ritual's card with its habit, loaded in the background.
        TodayFragment today = (TodayFragment) home;
        RitualItem card = null;
        // The same polling, this time for the first ritual card, whose habits load in the
        // background.
        for (int i = 0; i < 500 && card == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            card = (RitualItem) today.cardsAdapter.adapterData.getItems().stream()
                    .filter(item -> item instanceof RitualItem).findFirst().orElse(null);
        }
        // "Morning Ritual" is the name from RitualHistory.morningRitual. Onboarding's ritual reads
        // "Morning ritual" in the other tests.
        assertEquals("Morning Ritual", card.title);
        assertEquals("Drink water", card.habits.get(0).getName());
        assertEquals(Tab.HOME, main.navigationRouter.getTabsController().tabsSelectionManager.selectedTab);
        // The top bar shows its menu, with the profile button.
        MenuItem profile = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_profile);
        assertTrue(profile != null && profile.isVisible());

        BottomNavigationView tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        // The coaching tab must be in the bar, since it is the one tapped next; its fragment is
        // expected to be a StatFragment.
        assertTrue(tabBar.hasTab(Tab.COACHING));

        // A tap on the statistics tab shows its fragment instead.
        View touchArea = tabBar.binding.touchArea;
        assertTrue(touchArea.getWidth() > 0);
        // The tab's index in the bar's list gives the touch x at the centre of its equal-width
        // slot. With five tabs in a 1000-pixel area, index 1 gives 1.5 × 1000 / 5 = 300.
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.COACHING);
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 10 ms later, both at y = 1, make a tap inside the touch
        // area.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tab.COACHING, main.navigationRouter.getTabsController().tabsSelectionManager.selectedTab);
        Fragment stats = main.getSupportFragmentManager().findFragmentByTag(Tab.COACHING.name());
        assertTrue(stats instanceof StatFragment);
        assertTrue(stats.isAdded());
        // Switching tabs detaches the home fragment; it is still found by tag further up.
        assertTrue(home.isDetached());
        mainController.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void afterOnboardingTheTabBarShowsTheDefaultTabsWithTheirWords() throws InterruptedException {
        Intent home = FirstStart.answerOnboarding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        FirstStart.showWindow(main);
        BottomNavigationView tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;

        // The app's default tab order and words: each shown tab with the word its label shows (the
        // circles tab, for a user in no circle yet, is its welcome; the coaching and journal tabs have no word).
        List<String> expected = Arrays.asList("HOME Home", "COACHING ", "JOURNEY Journey", "CIRCLES_WELCOME Circles", "JOURNAL ");
        // Each visible tab slot, written as the tab's name, a space and its label text. Hidden
        // slots are skipped, so the list holds only what a user sees.
        java.util.function.Supplier<List<String>> shown = () -> tabBar.viewTabs.stream().filter(slot -> slot.view.getView().isShown())
                .map(slot -> slot.tab + " " + ((co.sylavik.app.ui.views.bottomnavigation.tabview.BottomNavigationSingleTabButtonView) slot.view).binding.label.getText())
                .collect(Collectors.toList());
        // Polls for up to 30 seconds of real time until the shown tabs equal the expected list.
        // The assertion after it reports the last state if they never match.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !expected.equals(shown.get()); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, shown.get());

        // A touch on the circles tab where it is drawn opens it: its welcome, for a user in no circle.
        View circles = tabBar.viewTabs.stream().filter(slot -> slot.tab == Tab.CIRCLES_WELCOME).findFirst().get().view.getView();
        // Tapping the welcome tab starts WelcomeCirclesActivity rather than switching to a
        // fragment.
        FirstStart.tapWhereDrawn(circles);
        Intent started = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(co.sylavik.app.ui.screen.circles.welcome.WelcomeCirclesActivity.class.getName(), started.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goingBackToHomeFromAnotherTabShowsHomesRitualsAgain() throws InterruptedException {
        Intent home = FirstStart.answerOnboarding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        FirstStart.showWindow(main);
        BottomNavigationView tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        // Maps a tab to the view of its slot in the bar.
        java.util.function.Function<Tab, View> tab = shown -> tabBar.viewTabs.stream().filter(slot -> slot.tab == shown).findFirst().get().view.getView();
        // Home's ritual card, drawn in the home tab's view (the stats list the rituals too).
        java.util.function.Supplier<View> ritual = () -> {
            ArrayList<View> found = new ArrayList<>();
            // Searches only inside the home fragment's view, so the same text on the statistics
            // tab does not count. Null means there is no home view to search.
            Fragment today = main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
            if (today == null || today.getView() == null) {
                return null;
            }
            today.getView().findViewsWithText(found, "Morning ritual", View.FIND_VIEWS_WITH_TEXT);
            return found.stream().filter(view -> view.isShown() && view.getHeight() > 0).findFirst().orElse(null);
        };
        // Waits until home shows the ritual and the coaching tab is visible before anything is
        // tapped.
        waitFor(() -> ritual.get() != null && tab.apply(Tab.COACHING).isShown() ? true : null);

        // A touch on the coaching tab, then on Home, where they are drawn: home shows its rituals again.
        FirstStart.tapWhereDrawn(tab.apply(Tab.COACHING));
        // Waits until home's ritual text is no longer shown, which proves the tap switched away
        // from home.
        waitFor(() -> ritual.get() == null ? true : null);
        FirstStart.tapWhereDrawn(tab.apply(Tab.HOME));
        // Returns the ritual view once home is back; a non-zero width shows that it was laid out
        // again.
        View shownAgain = waitFor(ritual);
        assertTrue(shownAgain.getWidth() > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void aHabitTickedOnTheCurrentRitualCardIsDoneToday() throws InterruptedException {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // a ritual of two habits whose alarm is now, as the create ritual and add habit screens store them
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        // Saves and links two custom habits in this order; the card must list them in the same
        // order.
        for (String name : new String[] {"Drink water", "Stretch"}) {
            Habit habit = RitualHistory.customHabit(name);
            app.repositoryProvider.getUserRepository().save(habit);
            app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);
        }
        DateTime now = app.nowSource.now();
        // The reminder time is the current hour and minute joined as "H:m" for all days, so that
        // this ritual is the current one when home loads. At 7:05 the text is "7:5", since neither
        // number is padded.
        app.getReminderManager().createRepeatingReminder(ritual, now.getHourOfDay() + ":" + now.getMinuteOfHour(), "alldays");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TodayFragment today = (TodayFragment) waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        // Waits for the card item with no habits done yet.
        CurrentRitualItem card = currentRitualCard(today, 0);
        assertEquals(Arrays.asList("Drink water", "Stretch"), card.entries.stream().map(habit -> habit.name).collect(Collectors.toList()));
        // The Compose view must show the "0/2" counter; text returns null until it does.
        assertEquals("0/2", waitFor(() -> text(main, "0/2")));

        // a tick on the card's first habit stores it done today; the card shows it done, one of two
        // (the card view's state: Compose recomposes on the first test's frame clock only)
        click(main, "Drink water");
        // Waits for the adapter item with one habit done before its first entry is checked.
        card = currentRitualCard(today, 1);
        assertTrue(card.entries.get(0).isCompleted);
        // The card view's model must reach one completed habit while still counting two in all.
        assertEquals(2, waitFor(() -> shownCard(today, 1)).getTotalCount());
        RitualSuccessStatsRepository states = app.repositoryProvider.getTrainingMapper();
        // Habit states are kept per day, so the current time is turned into the app's day before
        // the lookup.
        DateTime day = AppDateTime.adjustToDay(now);
        // The ritual's stored habit named "Drink water". Its id is the key for its state.
        UserHabit water = app.repositoryProvider.getProgressRepository().findByRitual(ritual.getId()).stream()
                .filter(habit -> habit.getHabit().getName().equals("Drink water")).findFirst().get();
        assertEquals(ActionType.HABIT_COMPLETE, states.getHabitState(day.toLocalDate(), water.getId(), ritual.getId()));

        // the last one ends the ritual: it is complete today, and the card shows all done (its complete button goes)
        click(main, "Stretch");
        card = currentRitualCard(today, 2);
        // Waits for the card view's model with both habits done.
        DraviDorViewState shown = waitFor(() -> shownCard(today, 2));
        assertEquals(ActionType.RITUAL_COMPLETE, states.getRitualState(ritual.getId(), day));
        // With every habit done, the card item is marked dismissed and its view model reports all
        // completed.
        assertTrue(card.dismissed);
        assertTrue(shown.getAllCompleted());
        controller.pause().stop().destroy();
    }

    @Test
    public void afterOnboardingTheCurrentRitualCardTicksTheGoalsHabitToItsFullCount() throws InterruptedException {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.showCurrentRitual(app);
        Intent home = FirstStart.answerOnboarding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        TodayFragment today = (TodayFragment) waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));

        // the morning ritual's habit is the journey goal's: the card counts it, 0/1, in the goal's row
        LordeRen goal = app.repositoryProvider.getReviewRepository().findInProgressGoal(app.skillManager().getCurrentDravoVioId()).getLordeRen();
        // The card counts the goal's single habit, none of it done yet.
        assertEquals("0/1", waitFor(() -> text(main, "0/1")));

        // a tick on the goal's row stores its habit done today; the card shows it done, one of one
        click(main, goal.getTitle());
        // One habit in all and all of it completed after the single tick.
        DraviDorViewState shown = waitFor(() -> shownCard(today, 1));
        assertEquals(1, shown.getTotalCount());
        assertTrue(shown.getAllCompleted());
        Ritual morning = app.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        // The morning ritual's habit whose habit id belongs to the goal, which is the one the tick
        // marked.
        UserHabit habit = app.repositoryProvider.getProgressRepository().findByRitual(morning.getId()).stream()
                .filter(userHabit -> goal.getHabitIds().contains(userHabit.getHabitId())).findFirst().get();
        assertEquals(ActionType.HABIT_COMPLETE, app.repositoryProvider.getTrainingMapper()
                .getHabitState(AppDateTime.adjustToDay(app.nowSource.now()).toLocalDate(), habit.getId(), morning.getId()));
        controller.pause().stop().destroy();
    }

    /** The home's current ritual card once it shows that many habits done. */
    private static CurrentRitualItem currentRitualCard(TodayFragment today, long done) throws InterruptedException {
        // Gives null while no current ritual card has exactly that many completed entries, so
        // waitFor keeps polling.
        return waitFor(() -> (CurrentRitualItem) today.cardsAdapter.adapterData.getItems().stream()
                .filter(item -> item instanceof CurrentRitualItem
                        && ((CurrentRitualItem) item).entries.stream().filter(habit -> habit.isCompleted).count() == done)
                .findFirst().orElse(null));
    }

    /** The state of the current ritual card's view once it shows that many habits done. */
    private static DraviDorViewState shownCard(TodayFragment today, int done) {
        // Scans the card list's current child views. A null list or no matching view gives null,
        // which callers hand to waitFor.
        for (int i = 0; today.getCardList() != null && i < today.getCardList().getChildCount(); i++) {
            View view = today.getCardList().getChildAt(i);
            // Only a CurrentRitualView whose view model is set and has the given completed count
            // is returned.
            if (view instanceof CurrentRitualView && ((CurrentRitualView) view).getViewModel() != null
                    && ((CurrentRitualView) view).getViewModel().getCompletedCount() == done) {
                return ((CurrentRitualView) view).getViewModel();
            }
        }
        return null;
    }

    /** The text when a composed view shows it, else null. */
    private static String text(android.app.Activity activity, String label) {
        // Gives back the label itself as a found marker, or null, to fit waitFor.
        return find(activity.getWindow().getDecorView(), label) != null ? label : null;
    }

    /** Taps the composed node with that text (the nearest one that takes a click). */
    private static void click(android.app.Activity activity, String label) throws InterruptedException {
        // Waits for the node that shows the label, then climbs to the nearest ancestor with an
        // OnClick action, since the text node itself may not take a click.
        SemanticsNode node = waitFor(() -> find(activity.getWindow().getDecorView(), label));
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        ((Function0<?>) SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode find(View view, String label) {
        // A Compose host view. Its unmerged semantics tree is searched, so each text node is seen
        // on its own.
        if (view instanceof RootForTest) {
            return find(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label);
        }
        // Otherwise the search descends through child views depth first and returns the first
        // match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String label) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        // A node matches only when its text list holds exactly one entry equal to the label.
        if (texts != null && texts.size() == 1 && texts.get(0).getText().equals(label)) {
            return node;
        }
        // Children are searched depth first, and the first match wins.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void afterOnboardingHomesJourneyShowsTheGoalCardWhoseTouchOpensTheGoal() throws InterruptedException {
        Intent home = FirstStart.answerOnboarding();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        FirstStart.showWindow(main);
        // The journey's goal card, as drawn: the goal's title over the level's headline.
        View card = waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            // Finds the goal's title "Drink Water". The card is the title's parent's parent, kept
            // only when its id is cardView.
            main.getWindow().getDecorView().findViewsWithText(found, "Drink Water", View.FIND_VIEWS_WITH_TEXT);
            return found.stream().filter(view -> view.getId() == R.id.cardTitle && view.isShown() && view.getHeight() > 0)
                    .map(view -> (View) view.getParent().getParent()).filter(view -> view.getId() == R.id.cardView).findFirst().orElse(null);
        });
        // The card text is "Your Goal" and the level's headline, joined by a newline.
        assertEquals("Your Goal\nDrink water for 3-days in a row", ((TextView) card.findViewById(R.id.cardText)).getText().toString());

        // A touch at the card's centre opens the goal's screen, which shows the goal.
        FirstStart.tapWhereDrawn(card);
        Intent started = waitFor(() -> shadowOf(main).getNextStartedActivity());
        // The started intent is used to build SkillLevelActivity by hand, since the test builds
        // each activity itself.
        ActivityController<co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity> screen =
                Robolectric.buildActivity(co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity.class, started).setup();
        // Waits until the container holds a GoalFragment whose title view has text.
        TextView goal = waitFor(() -> {
            Fragment shown = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
            TextView title = shown instanceof co.sylavik.app.ui.screen.skilllevel.GoalFragment && shown.getView() != null
                    ? shown.getView().findViewById(R.id.goalTitle) : null;
            return title != null && title.getText().length() > 0 ? title : null;
        });
        assertEquals("Drink Water", goal.getText().toString());
        screen.pause().stop().destroy();
        controller.pause().stop().destroy();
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
        // Acting as "user-2" on the stub server, the test creates the circle, reads its id from
        // circle.id, and posts into its feed.
        server.as("user-2", "POST", "posts", "{\"feedId\":\"" + circleId + "\",\"text\":\"Ran 5k before work\"}");
        // The current user joins that circle through the rule engine's context.
        graph.ruleContext.contextual.joinCircle(circleId, true);
        // Polls for about 25 seconds at most until getMediaRepository().isAvailable() is true
        // after the join.
        for (int i = 0; i < 500 && !graph.repositoryProvider.getMediaRepository().isAvailable(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomNavigationView tabBar = null;
        // Polls until the tab bar exists and contains the circles tab from the configured order.
        for (int i = 0; i < 500 && (tabBar == null || !tabBar.hasTab(Tab.CIRCLES)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        }
        View touchArea = tabBar.binding.touchArea;
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.CIRCLES);
        // The same slot-centre x as in the tabs test: the middle of the circles tab's equal share
        // of the touch area.
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        AggregatedFeedFragment circles = null;
        // Polls until the circles fragment exists and its list holds at least one post.
        for (int i = 0; i < 500 && (circles == null || circles.postListViewModel.getItems().stream().noneMatch(PostModel.class::isInstance)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            circles = (AggregatedFeedFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());
        }

        // The circles tab's feed shows the joined circle's post.
        assertEquals(Collections.singletonList("Ran 5k before work"), circles.postListViewModel.getItems().stream()
                .filter(PostModel.class::isInstance).map(post -> ((PostModel) post).getText()).collect(Collectors.toList()));
        controller.pause().stop().destroy();
    }

    @Test
    public void theCirclesTabsTopBarOpensDiscoverAndTheCreateLink() throws Exception {
        Intent home = FirstStart.answerOnboarding();
        // signUp and circlesTabAfterThePick come from PickInitialCirclesActivityTest. The latter
        // returns a MainActivity controller on the circles tab after the two circles are picked.
        PickInitialCirclesActivityTest.signUp(SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext()));
        ActivityController<MainActivity> controller = PickInitialCirclesActivityTest.circlesTabAfterThePick(home, "Morning runners", "Night readers");
        MainActivity main = controller.get();
        AggregatedFeedFragment circles = (AggregatedFeedFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.CIRCLES.name());

        // The top bar's discover button opens the discover screen.
        topBarButton(circles, co.sylavik.app.R.id.discoverCirclesButton).performClick();
        // The discover button starts CirclesDiscoverActivity directly.
        assertEquals(CirclesDiscoverActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Its create button opens the create link (the value proposition's, as the served config has one) through the deep link entry.
        topBarButton(circles, co.sylavik.app.R.id.createCircleButton).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        // The create button starts an intent carrying this deep link URI; the package manager must
        // resolve it to DeepLinkHandlerActivity.
        assertEquals("co.sylavik.app://circles/createDorvoZa", create.getDataString());
        assertEquals(DeepLinkHandlerActivity.class.getName(), main.getPackageManager().resolveActivity(create, 0).activityInfo.name);
        controller.pause().stop().destroy();
    }

    /** The circles tab's top bar's button, shown (the create link comes with the served config), in its list laid out first. */
    private static View topBarButton(AggregatedFeedFragment circles, int id) throws InterruptedException {
        View button = null;
        // Polls for up to 30 seconds until the button exists and is shown. Each round runs the
        // looper, calls drawn with a circle name, and looks the button up in the recycler view.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && (button == null || !button.isShown()); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            PickInitialCirclesActivityTest.drawn(circles, "Morning runners");
            button = circles.getRecyclerView().findViewById(id);
        }
        assertTrue(button.isShown());
        return button;
    }
}
