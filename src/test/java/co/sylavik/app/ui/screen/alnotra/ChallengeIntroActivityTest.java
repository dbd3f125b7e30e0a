package co.sylavik.app.ui.screen.alnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.auth.EmailSignInProvider;
import app.challenge5.ChallengeChecker;
import app.config4.ValueSource;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.di3.AppComponent;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.views.OnboardingBoldRowLayout;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.LordeRenType;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubserver.ServerRule;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class ChallengeIntroActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheChallengeAndBeginStartsJoiningOrHostingIt() throws Exception {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced free challenge: its first skill and that skill's goal (a glass of water seven
        // days in a row).
        DravoVio challenge = new DravoVio();
        challenge.set(DravoVio.ID, "challenge-1");
        challenge.set(DravoVio.TYPE, DravoVioType.FREE_CHALLENGE);
        challenge.set(DravoVio.TITLE, "7 days of water");
        challenge.set(DravoVio.DESCRIPTION, "Drink a glass every morning, {{NAME}}.");
        challenge.set(DravoVio.IMAGE, server.server.url() + "content/assets/water.png");
        challenge.set(DravoVio.COLOR, "#2f80ed");
        challenge.set(DravoVio.CTA_COLOR, "#eb5757");
        graph.repositoryProvider.getBookmarkRepository().save(challenge);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skill-1");
        skill.set(Skill.dravoVioIdProperty, "challenge-1");
        skill.set(Skill.positionProperty, 1);
        graph.repositoryProvider.getLogger().save(skill);
        Habit water = RitualHistory.customHabit("A glass of water");
        graph.repositoryProvider.getUserRepository().save(water);
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        goal.set(LordeRen.descriptionColumn, "One glass as you wake up.");
        goal.set(LordeRen.typeColumn, LordeRenType.STREAK.name());
        goal.set(LordeRen.valueColumn, 7);
        goal.set(LordeRen.habitIdsColumn, water.getUid());
        graph.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.SKILL_ID, "skill-1");
        level.set(SkillLevel.GOAL_ID, "goal-1");
        level.set(SkillLevel.POSITION, 1);
        level.set(SkillLevel.TYPE, SkillLevelType.GOAL);
        graph.repositoryProvider.getReviewRepository().save(level);
        graph.userStorage.setDisplayName("Ann");
        // The fetched remote config: the challenge's entry in config_challenges and its picture.
        Map<String, String> config = Map.of(
                "config_challenges", "{\"info\":{\"challenge-1\":{\"defaultTimes\":[],\"defaultLocations\":[],"
                        + "\"timeInfo\":\"\",\"whyInfo\":\"Water wakes you up.\",\"ritualResourceName\":\"ic_water\","
                        + "\"commitToChallengeScreenEnabled\":false}}}",
                "config_challenge_picture", "{\"defaultUrl\":\"" + server.server.url() + "content/assets/water.png\"}");
        ((CompositeConfig) graph.remoteConfigStore).sources.add(0, new LocalConfig(new ValueSource() {
            @Override
            public String lookupValue(String key) {
                return config.get(key);
            }

            @Override
            public Set<String> lookupKeys(String path) {
                return Collections.emptySet();
            }
        }));
        // As the challenge list opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChallengeIntroActivity.class)
                .putExtra("EXTRA_CHALLENGE_DRAVOVIO_ID", "challenge-1")
                .putExtra("EXTRA_IS_PART_OF_ONBOARDING", false)
                .putExtra("EXTRA_SOURCE", "app_launch_all_challenges");

        ChallengeIntroActivity activity = Robolectric.buildActivity(ChallengeIntroActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.binding.bodyDescription.getText().length() == 0; i++) {
            idle();
        }

        // The intro shows the challenge's title, description and goal, and the begin button.
        assertEquals("7 days of water", activity.binding.title.getText().toString());
        assertEquals("Drink a glass every morning, Ann.", activity.binding.description.getText().toString());
        assertEquals("One glass as you wake up.", activity.binding.bodyDescription.getText().toString());
        assertEquals(activity.getString(R.string.begin_the_challenge), activity.binding.beginButton.getText().toString());
        // Once loaded, the laid-out screen shows the title but neither the loading spinner nor Retry.
        FirstStart.waitFor(() -> FirstStart.shown(activity.binding.title) ? true : null);
        assertFalse(FirstStart.shown(activity.binding.progressView));
        assertFalse(FirstStart.shown(activity.binding.retryButton));
        // Its bindings, the included badge's too, are all applied.
        assertFalse(activity.binding.hasPendingBindings());

        // Begin starts the challenge onboarding to join it.
        activity.binding.beginButton.performClick();
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(AlnoTraActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("challenge-1", started.getStringExtra("challengeId"));

        // As the hostable challenges screen (SydeTor) opens it: begin starts the onboarding to host it.
        ChallengeIntroActivity host = Robolectric.buildActivity(ChallengeIntroActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ChallengeIntroActivity.class)
                        .putExtra("EXTRA_CHALLENGE_DRAVOVIO_ID", "challenge-1").putExtra("EXTRA_IS_HOSTING", true)).setup().get();
        String hostText = host.getString(R.string.live_challenge_host);
        for (int i = 0; i < 500 && !hostText.equals(host.binding.beginButton.getText().toString()); i++) {
            idle();
        }
        host.binding.beginButton.performClick();
        Intent hosting = null;
        for (int i = 0; i < 500 && hosting == null; i++) {
            idle();
            hosting = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(AlnoTraActivity.class.getName(), hosting.getComponent().getClassName());
        assertEquals("challenge-1", hosting.getStringExtra("challengeId"));
        assertTrue(hosting.getBooleanExtra("isHosting", false));

        // Hosting it: the user, signed in with a complete profile (a name and a photo), names the
        // ritual and lets the challenge add its content; the live challenge is created and the app goes home.
        graph.accountBackupApi.clearSession();
        graph.userStorage.setFullName("Ann");
        java.io.File photo = new java.io.File(graph.profilePictureStoreProvider.get().getPicturePath());
        photo.getParentFile().mkdirs();
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        await(graph.userAuthManager.get().signInAnonymously());
        await(graph.userAuthManager.get().signInWithProvider(new EmailSignInProvider("ann@example.com", "walking1")));
        ActivityController<AlnoTraActivity> controller = Robolectric.buildActivity(AlnoTraActivity.class, hosting).setup();
        AlnoTraActivity onboarding = controller.get();
        for (int i = 0; i < 500 && !(onboarding.currentScreen instanceof NewHabitNameFragment && onboarding.currentScreen.isResumed()); i++) {
            idle();
        }
        ((EditText) onboarding.findViewById(R.id.name_input)).setText("Morning water");
        for (int i = 0; i < 20; i++) {
            idle();
        }
        onboarding.findViewById(R.id.ctaButton).performClick();
        for (int i = 0; i < 500 && !(onboarding.currentScreen instanceof ChallengeAutomatedContentFragment && onboarding.currentScreen.isResumed()); i++) {
            idle();
        }
        onboarding.findViewById(R.id.allow_button).performClick();
        for (int i = 0; i < 500 && !onboarding.isFinishing(); i++) {
            idle();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // The stand-in lists the new live challenge, hosted by the user; its feed is the joined one.
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        com.google.gson.JsonArray live = server.server.routes(stubserver.SolneZoRoutes.class).liveChallenges;
        assertEquals(1, live.size());
        com.google.gson.JsonObject hosted = live.get(0).getAsJsonObject();
        assertEquals("challenge-1", hosted.get("challengeId").getAsString());
        assertEquals(server.server.routes(stubserver.UserRoutes.class).userId(uid), hosted.getAsJsonObject("hostingUser").get("id").getAsString());
        assertEquals("Ann", hosted.getAsJsonObject("hostingUser").get("fullName").getAsString());
        assertEquals(hosted.get("feedId").getAsString(), graph.getSolneZoManager().getLastJoinedFeedId().get().getId());
    }

    @Test
    public void showsTheServedChallengeWhoseDownloadAndBeginJoinIt() throws Exception {
        // A new user's first start, the content from the server's content store, then its tracks
        // synced as the full content sync does: the free challenge "Ten-minute walk", which the
        // served remote config names.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        await(graph.newSyncUseCases().findById("dravoVio").syncWithMode(sync.SyncMode.FORCE_UPDATE));
        // The challenge's link opens its intro.
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(ApplicationProvider.getApplicationContext(),
                "co.sylavik.app://beginChallenge/challengeWalk");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        ChallengeIntroActivity activity = Robolectric.buildActivity(ChallengeIntroActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && activity.binding.bodyDescription.getText().length() == 0; i++) {
            idle();
        }

        // The served title, description (for the user, "Ada") and goal.
        assertEquals("Ten-minute walk", activity.binding.title.getText().toString());
        assertEquals("Ten minutes outside, every day for a week, Ada.", activity.binding.description.getText().toString());
        assertEquals("Ten minutes is enough.", activity.binding.bodyDescription.getText().toString());

        // The download the intro asks for when a challenge's content is not all stored: its dialog
        // says so, and its button downloads the challenge, then starts the onboarding to join it.
        activity.showInviteScreen();
        idle();
        ArrayList<View> message = new ArrayList<>();
        activity.syncDialog.binding.getRoot().findViewsWithText(message, activity.getString(R.string.internet_required_message), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
        assertEquals(activity.getString(R.string.internet_required_download), activity.syncDialog.binding.actionButton.getText().toString());
        activity.syncDialog.binding.actionButton.performClick();
        assertEquals("challengeWalk", startedBy(activity).getStringExtra("challengeId"));

        // Begin starts it too; the join offers the served times for the walk, the user picks the
        // last (18:00), names the ritual and joins.
        activity.binding.beginButton.performClick();
        Intent started = startedBy(activity);
        assertEquals(AlnoTraActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AlnoTraActivity> controller = Robolectric.buildActivity(AlnoTraActivity.class, started).setup();
        AlnoTraActivity onboarding = controller.get();
        for (int i = 0; i < 500 && !(onboarding.currentScreen instanceof ChooseTimeFragment && onboarding.currentScreen.isResumed()); i++) {
            idle();
        }
        // the step asks the served question
        assertEquals("When do you walk?", ((TextView) onboarding.findViewById(R.id.title)).getText().toString());
        assertEquals("7:30 AM", choice(onboarding, R.id.firstChoice));
        assertEquals("12:30 PM", choice(onboarding, R.id.secondChoice));
        assertEquals("6:00 PM", choice(onboarding, R.id.thirdChoice));
        onboarding.findViewById(R.id.thirdChoice).performClick();
        onboarding.findViewById(R.id.actionButton).performClick();
        for (int i = 0; i < 500 && !(onboarding.currentScreen instanceof NewHabitNameFragment && onboarding.currentScreen.isResumed()); i++) {
            idle();
        }
        ((EditText) onboarding.findViewById(R.id.name_input)).setText("Morning walk");
        for (int i = 0; i < 20; i++) {
            idle();
        }
        onboarding.findViewById(R.id.ctaButton).performClick();
        for (int i = 0; i < 500 && !onboarding.isFinishing(); i++) {
            idle();
        }
        controller.pause().stop().destroy();

        // Joined (the stand-in records nothing for a challenge that is not live): the challenge is
        // the current track, in progress, and active (its goal's habit, the seed's Exercise, stored).
        assertEquals("challengeWalk", graph.skillManager().getCurrentDravoVioId());
        assertEquals(LockState.IN_PROGRESS, graph.repositoryProvider.getBookmarkRepository().findByUid("challengeWalk").getState());
        assertTrue(await(Task.callInBackground(() -> new ChallengeChecker(graph.repositoryProvider).isChallengeActive("challengeWalk"))));
        // The ritual's alarm is set at the chosen time.
        Ritual walk = graph.repositoryProvider.getEventRepository().getAllRituals(false).stream()
                .filter(ritual -> "Morning walk".equals(ritual.getName())).findFirst().get();
        List<Reminder> alarms = graph.repositoryProvider.getPreferences().listAlarms(walk);
        assertEquals(1, alarms.size());
        assertEquals(18, alarms.get(0).getHour().intValue());
        assertEquals(0, alarms.get(0).getMinute().intValue());
    }

    @Test
    public void theServedChallengesStatusStepRunsWithoutAnError() throws Exception {
        // After the first start and the tracks' sync, the served challenge's intro shows its
        // content, then loads the challenge's status (no live challenge: the join state).
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        await(graph.newSyncUseCases().findById("dravoVio").syncWithMode(sync.SyncMode.FORCE_UPDATE));
        Intent link = graph.deeplinkIntentBuilderProvider.get().buildDeeplinkIntent(ApplicationProvider.getApplicationContext(),
                "co.sylavik.app://beginChallenge/challengeWalk");
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get();
        ChallengeIntroActivity activity = Robolectric.buildActivity(ChallengeIntroActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && activity.binding.bodyDescription.getText().length() == 0; i++) {
            idle();
        }
        for (int i = 0; i < 50; i++) {
            idle();
        }
        assertEquals("Ten-minute walk", activity.binding.title.getText().toString());
        assertEquals(activity.getString(R.string.begin_the_challenge), activity.binding.beginButton.getText().toString());

        // The status step threw no ClassCastException: the tasks' unobserved errors are logged as
        // their tasks are collected.
        for (int i = 0; i < 5; i++) {
            System.gc();
            System.runFinalization();
            idle();
        }
        List<String> errors = ShadowLog.getLogsForTag("Task").stream()
                .filter(log -> log.throwable instanceof ClassCastException).map(log -> String.valueOf(log.throwable)).collect(Collectors.toList());
        assertEquals(Collections.emptyList(), errors);
    }

    /** The time a row of the time step offers. */
    private static String choice(AlnoTraActivity onboarding, int id) {
        return ((OnboardingBoldRowLayout) onboarding.findViewById(id)).primaryText.getText().toString();
    }

    /** The activity that the screen started next, once it has. */
    private static Intent startedBy(android.app.Activity activity) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
