/*
 * Runs one end-to-end join of a live challenge under Robolectric. It seeds the challenge, skill,
 * level, goal and habit into the app's repositories and puts a local remote-config source at the
 * head of the composite config. It then signs the user in against the ServerRule server and has a
 * second user host the challenge and post in its feed. Each started intent is fed into the next
 * controller, from DeepLinkHandlerActivity through ChallengeIntroActivity and AlnoTraActivity to
 * MainActivity. Because the loading is asynchronous, each step polls with idle() for up to 500
 * rounds until the state it needs appears, then asserts it.
 */
package co.sylavik.app.ui.screen.alnotra;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.auth.EmailSignInProvider;
import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;
import app.today2.TodayFragment;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.RitualHistory;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.LordeRenType;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import home.items.RitualItem;
import postlist.PostListFragment;
import app.discussion.model.PostModel;
import app.circles.viewmodel.PostViewModel;
import stubserver.ServerRule;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import org.joda.time.LocalDateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Holds a single test; its server supplies the image URLs and the account, feed and live-challenge
 * calls, and its recorded routes are read back by the assertions.
 */
@RunWith(RobolectricTestRunner.class)
public class AlnoTraActivityTest {

    /**
     * A fresh ServerRule for the test; server.server.url() builds the asset URLs and
     * server.server.routes(...) exposes what the app sent.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void joinsTheLiveChallengeWhoseFeedAndProgressThenShow() throws Exception {
        // Every repository, manager, config store and provider below comes from this one
        // component, so the seeded rows are the ones the activities later read.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced challenge: its first skill and that skill's goal (a glass of water seven days in a row).
        DravoVio challenge = new DravoVio();
        // The id "challenge-1" links the skill's dravoVioIdProperty, the key inside
        // config_challenges and the final bookmark and current-track checks; all of them must stay
        // in step.
        challenge.set(DravoVio.ID, "challenge-1");
        challenge.set(DravoVio.TYPE, DravoVioType.FREE_CHALLENGE);
        challenge.set(DravoVio.TITLE, "7 days of water");
        challenge.set(DravoVio.SUBTITLE, "One glass a morning");
        challenge.set(DravoVio.DESCRIPTION, "Drink a glass every morning.");
        challenge.set(DravoVio.IMAGE, server.server.url() + "content/assets/water.png");
        challenge.set(DravoVio.COLOR, "#2f80ed");
        challenge.set(DravoVio.CTA_COLOR, "#eb5757");
        graph.repositoryProvider.getBookmarkRepository().save(challenge);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skill-1");
        skill.set(Skill.dravoVioIdProperty, "challenge-1");
        // The skill's position is 1, and the level below is at position 1 as well.
        skill.set(Skill.positionProperty, 1);
        graph.repositoryProvider.getLogger().save(skill);
        Habit water = RitualHistory.customHabit("A glass of water");
        graph.repositoryProvider.getUserRepository().save(water);
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        goal.set(LordeRen.descriptionColumn, "One glass as you wake up.");
        goal.set(LordeRen.typeColumn, LordeRenType.STREAK.name());
        // The streak length: the progress row later shows one stored day of these seven.
        goal.set(LordeRen.valueColumn, 7);
        // Holds the water habit's uid, which the home card's first habit must carry.
        goal.set(LordeRen.habitIdsColumn, water.getUid());
        graph.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.SKILL_ID, "skill-1");
        level.set(SkillLevel.GOAL_ID, "goal-1");
        level.set(SkillLevel.POSITION, 1);
        // The GOAL type together with GOAL_ID ties this level to goal-1.
        level.set(SkillLevel.TYPE, SkillLevelType.GOAL);
        graph.repositoryProvider.getReviewRepository().save(level);
        // The fetched remote config: the challenge's entry in config_challenges (two times to choose
        // from, no days or share steps), the challenge pictures and the tabs (today, then the track's).
        String picture = "{\"defaultUrl\":\"" + server.server.url() + "content/assets/water.png\"}";
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            // Answers three keys and returns null for every other one.
            @Override
            public String lookupValue(String key) {
                // The picture JSON, whose defaultUrl points at the same asset as the challenge
                // image.
                if ("config_challenge_picture".equals(key)) {
                    return picture;
                }
                if ("config_tabs_order".equals(key)) {
                    // The tab order as a comma-separated list.
                    return "TODAY,SKILLS";
                }
                // The entry is keyed by the challenge id. It serves two times, 07:00 and 08:30,
                // for the time step and turns the commit screen off.
                return "config_challenges".equals(key) ? "{\"info\":{\"challenge-1\":{\"defaultTimes\":[\"07:00\",\"08:30\"],\"defaultLocations\":[],"
                        + "\"timeInfo\":\"When do you drink?\",\"whyInfo\":\"Water wakes you up.\",\"ritualResourceName\":\"ic_water\","
                        + "\"commitToChallengeScreenEnabled\":false}}}" : null;
            }

            // This source lists no keys under any path; only direct lookups are answered.
            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // The user has a complete profile (a name and a photo, signed up with an email), which a
        // live challenge's feed needs.
        graph.accountBackupApi.clearSession();
        // The name part of the complete profile.
        graph.userStorage.setFullName("Ann");
        // The picture file is written at the path the picture store reports.
        java.io.File photo = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        // Creates the parent directories first, because Files.write throws if the directory is
        // missing.
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // Each await blocks until its task finishes, so the server calls below run only after the
        // anonymous sign-in and then the email sign-in are done.
        await(graph.userAuthManager.get().signInAnonymously());
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        // Another user hosts the challenge live (from yesterday, for a week) and posts in its feed.
        server.as("user-2", "POST", "users/profile", "{\"id\":\"user-2\",\"fullName\":\"Ben\"}");
        // server.as sends the request as user-2 and returns the parsed reply, whose feedId names
        // the live challenge's feed in everything that follows.
        String feedId = server.as("user-2", "POST", "liveChallenges", "{\"challengeId\":\"challenge-1\",\"durationInHours\":168,\"startDate\":\""
                + LocalDateTime.now().minusDays(1).withMillisOfSecond(0) + "\"}").getAsJsonObject().get("feedId").getAsString();
        // user-2 joins the CHALLENGE feed before posting in it.
        server.as("user-2", "POST", "feed/enroll", "{\"feeds\":[{\"feedName\":\"" + feedId + "\",\"feedType\":\"CHALLENGE\"}]}");
        // The only post in the feed; its text is the one asserted in the feed list.
        server.as("user-2", "POST", "posts", "{\"feedId\":\"" + feedId + "\",\"text\":\"Day one: two glasses\"}");
        // The challenge's live link (beginSolneZo) opens its intro, which fetches the live
        // challenge; its join button starts the challenge onboarding with the feed.
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(ApplicationProvider.getApplicationContext(),
                "co.sylavik.app://beginSolneZo/" + feedId);
        // The handler resolves the link and starts the intro; its next started intent builds the
        // intro below.
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        ActivityController<ChallengeIntroActivity> introController = Robolectric.buildActivity(ChallengeIntroActivity.class,
                shadowOf(handler).getNextStartedActivity()).setup();
        ChallengeIntroActivity intro = introController.get();
        String join = intro.getString(co.sylavik.app.R.string.live_challenge_join);
        // Polls until the begin button reads the join string. If it never does, the loop simply
        // ends after 500 rounds and the click still happens.
        for (int i = 0; i < 500 && !join.equals(intro.binding.beginButton.getText().toString()); i++) {
            idle();
        }
        intro.binding.beginButton.performClick();
        Intent intent = null;
        // getNextStartedActivity hands each started intent out once, so the loop keeps the first
        // one. If none appears, intent stays null and the next line throws.
        for (int i = 0; i < 500 && intent == null; i++) {
            idle();
            intent = shadowOf(intro).getNextStartedActivity();
        }
        assertEquals(feedId, intent.getStringExtra("feedId"));
        // Drives the intro through pause, stop and destroy before the onboarding starts.
        introController.pause().stop().destroy();

        ActivityController<AlnoTraActivity> controller = Robolectric.buildActivity(AlnoTraActivity.class, intent).setup();
        AlnoTraActivity activity = controller.get();
        // The time step: the user's own choice of the two, then the call to action.
        for (int i = 0; i < 500 && !(activity.currentScreen instanceof ChooseTimeFragment && activity.currentScreen.isResumed()); i++) {
            idle();
        }
        // The second row, matching the second served time, 08:30.
        activity.findViewById(co.sylavik.app.R.id.secondChoice).performClick();
        activity.findViewById(co.sylavik.app.R.id.actionButton).performClick();
        for (int i = 0; i < 500 && !(activity.currentScreen instanceof NewHabitNameFragment && activity.currentScreen.isResumed()); i++) {
            idle();
        }
        // The ritual's name step: a name typed, then the call to action.
        ((EditText) activity.findViewById(co.sylavik.app.R.id.name_input)).setText("Morning water");
        // There is no state to poll here, so twenty fixed rounds let the typed name settle before
        // the call to action.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        // Below the name, the step's paragraph.
        assertEquals(activity.getString(co.sylavik.app.R.string.challenge_ritual_name_bottom_text, "\uD83D\uDC83"),
                ((TextView) activity.currentScreen.requireView().findViewById(co.sylavik.app.R.id.description)).getText().toString());
        activity.findViewById(co.sylavik.app.R.id.ctaButton).performClick();
        // The onboarding finishes itself once the join is done.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            idle();
        }

        // Joined: the challenge is the current track, in progress, its first skill's goal under
        // way, and the app goes home.
        assertEquals("challenge-1", graph.skillManager().getCurrentDravoVioId());
        // The bookmark repository holds the challenge row saved above.
        assertEquals(LockState.IN_PROGRESS, graph.repositoryProvider.getBookmarkRepository().findByUid("challenge-1").getState());
        assertEquals(LockState.IN_PROGRESS, graph.repositoryProvider.getReviewRepository().findByIdAndHabit(1, "skill-1").getState());
        // The intent the finished onboarding started, which must open MainActivity.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        controller.pause().stop().destroy();

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = mainController.get();
        RitualItem card = null;
        TodayFragment today = null;
        // The home tab's today list.
        for (int i = 0; i < 500 && card == null; i++) {
            // The today list lives in the fragment tagged with Tab.HOME's name. The card stays
            // null until that fragment exists and lists a RitualItem titled with the typed name.
            idle();
            today = (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
            card = today == null ? null : (RitualItem) today.cardsAdapter.adapterData.getItems().stream()
                    .filter(item -> item instanceof RitualItem && "Morning water".equals(((RitualItem) item).title)).findFirst().orElse(null);
        }
        // Home's today list shows the challenge's ritual, with the goal's habit.
        assertNotNull(card);
        assertEquals(water.getUid(), card.habits.get(0).getHabitId());
        // The habit ticked done today, as home completes a habit ticked on a ritual's card.
        today.showEvent(card.ritual.getId(), water.getUid(), null, 0);
        // Polls until the tick is stored as a completed day of the goal; that day is the 1 in the
        // progress row.
        for (int i = 0; i < 500 && graph.repositoryProvider.getCacheRepository().countCompletedDays(goal) == 0; i++) {
            idle();
        }
        // The live challenge is the joined one; its tab is the discussion feed.
        assertEquals(feedId, graph.getSolneZoManager().getLastJoinedFeedId().get().getId());
        // ... and the queue's feed subscription enrolled the user in it on the stand-in
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        // members maps feed id to a map keyed by user uid. getOrDefault with an empty map keeps
        // the check from failing before the feed has any entry.
        for (int i = 0; i < 500 && !server.server.routes(stubserver.FeedRoutes.class).members.getOrDefault(feedId, Collections.emptyMap()).containsKey(uid); i++) {
            idle();
        }
        assertTrue(server.server.routes(stubserver.FeedRoutes.class).members.get(feedId).containsKey(uid));
        BottomNavigationView tabBar = null;
        // The tab bar is read again each round until it has a discussion tab.
        for (int i = 0; i < 500 && (tabBar == null || !tabBar.hasTab(Tab.DISCUSSION)); i++) {
            idle();
            tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        }
        View touchArea = tabBar.binding.touchArea;
        // The discussion tab's position in the bar's list of tabs.
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.DISCUSSION);
        // The centre of that tab's equal-width slot. For example, with two tabs on a 480-pixel
        // area, index 1 gives 1.5 × 480 / 2 = 360.
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, form a tap on the touch area at height
        // 1.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        PostListFragment feed = null;
        // Waits for the fragment tagged DISCUSSION and for its list to hold at least one
        // PostModel, since header rows can show up before posts.
        for (int i = 0; i < 500 && (feed == null || feed.postListViewModel.getItems().stream().noneMatch(PostModel.class::isInstance)); i++) {
            idle();
            feed = (PostListFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.DISCUSSION.name());
        }
        // The challenge's feed lists the other member's post.
        assertEquals(Collections.singletonList("Day one: two glasses"), feed.postListViewModel.getItems().stream()
                .filter(PostModel.class::isInstance).map(post -> ((PostModel) post).getText()).collect(Collectors.toList()));
        // Its drawn top bar row shows the user's progress, from the stored check-ins: one day of the
        // seven (14%).
        for (int i = 0; i < 500 && shown(feed, "Your progress").isEmpty(); i++) {
            idle();
        }
        // The progress row reads 1 (14%): one stored day of seven is 1 / 7 ≈ 0.142, shown as 14.
        View progress = shown(feed, "Your progress").get(0);
        assertEquals("Your progress: 1 (14%)", ((TextView) progress).getText().toString());
        // The challenge title appears exactly once among the progress row's siblings.
        assertEquals(1, shown((View) progress.getParent(), "7 days of water").size());
        // Once the feed's loads have settled, the user likes the post: the like reaches the
        // server and the post stays liked.
        for (int i = 0; i < 100; i++) {
            idle();
        }
        // The view model of the single post, taken from the list's adapter items.
        PostViewModel row = (PostViewModel) feed.postListViewModel.getItemsAdapter().stream().filter(PostViewModel.class::isInstance).findFirst().get();
        // Likes through the list's listener, the same path a tap on the like button takes.
        feed.postListViewModel.getListener().onLikeClicked(row);
        // Polls until the server's likes route records this post's id.
        for (int i = 0; i < 500 && !server.server.routes(stubserver.FeedRoutes.class).likes.containsKey(row.getId()); i++) {
            idle();
        }
        // A further 100 rounds let any reload after the server's reply land before the count is
        // read.
        for (int i = 0; i < 100; i++) {
            idle();
        }
        // The post found again in the list still counts one like.
        assertEquals(1, feed.postListViewModel.findPost(row).getLikeCount());
        mainController.pause().stop().destroy();
    }

    /** The views of the feed's list, laid out first, that show the text. */
    private static ArrayList<View> shown(PostListFragment feed, String text) {
        // Measures exactly 480 × 1600 and lays out at the origin, so the RecyclerView creates its
        // visible rows; findViewsWithText sees only views that exist.
        View root = feed.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return shown(feed.getRecyclerView(), text);
    }

    private static ArrayList<View> shown(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views whose text contains the string, ignoring case, so "Your progress"
        // matches the full row "Your progress: 1 (14%)". The list is empty when nothing matches.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void idle() throws InterruptedException {
        // The sleep gives background work time to post its results, and idle() then runs
        // everything queued on the main looper. A 500-round poll therefore sleeps for about ten
        // seconds at most.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
