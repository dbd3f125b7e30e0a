package co.sylavik.app.ui.screen.skilllevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.content2.ContentFragment;
import app.scene.AssetRegistry;
import app.content2.SkillLevelFragment;
import app.di3.AppComponent;
import app.ui.dialogs.GoalAcceptDialog;
import app.ui.dialogs.GoalAcceptedDialog;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.app.ui.views.ActionBarIconGlow;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;
import sync.SyncMode;

@RunWith(RobolectricTestRunner.class)
public class SkillLevelActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void theServersAudioAndVideoLevelsPlayAndAreMarkedComplete() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // The track "Focus" is downloaded from the server, with its audio and video levels and their files.
        ServerRule.await(graph.getDravoVioSyncManager().download("trackFocus", SyncMode.CONSIDER_UPDATE_TIME, null));
        // Robolectric's MediaPlayer plays only the media it is told of: the level's downloaded WAV, half a second.
        String wav = AssetRegistry.resolve(SkillLevel.class, graph.repositoryProvider.getReviewRepository().findByUid("levelBreatheAudio").get(SkillLevel.AUDIO));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav), new ShadowMediaPlayer.MediaInfo(500, 0));

        ActivityController<SkillLevelActivity> audio = open(graph, "levelBreatheAudio");
        ContentAudioFragment audioPage = null;
        for (int i = 0; i < 500 && (audioPage == null || audioPage.audioPlayer.getDuration() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            audioPage = (ContentAudioFragment) audio.get().getSupportFragmentManager().findFragmentById(R.id.container);
        }
        assertEquals("A minute of breath", ((TextView) audioPage.getView().findViewById(R.id.contentTitleTextView)).getText().toString());
        assertEquals(500, audioPage.audioPlayer.getDuration());
        // The letter's audio plays once loaded; the button pauses and resumes it.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(audioPage.audioPlayer.isPlaying());
        audioPage.getView().findViewById(R.id.letterAudioPauseResumeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertFalse(audioPage.audioPlayer.isPlaying());
        audioPage.getView().findViewById(R.id.letterAudioPauseResumeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(audioPage.audioPlayer.isPlaying());
        // Played to its end, it offers the level's goal.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(audioPage.audioPlayer.isPlaying());
        assertTrue(audioPage.goalDialog.isShowing());
        audioPage.goalDialog.dismiss();
        // "Read letter" opens the letter under the audio: the server's page, filled in.
        Button readLetter = audioPage.getView().findViewById(R.id.readLetterButton);
        assertEquals("Read letter", readLetter.getText().toString());
        readLetter.performClick();
        WebView letterPage = audioPage.getView().findViewById(R.id.webView);
        assertTrue(FirstStart.waitFor(() -> shadowOf(letterPage).getLastLoadDataWithBaseURL()).data.contains("Breathe in for four, out for six."));
        assertMarkedComplete(graph, audio, "levelBreatheAudio");

        // The video level shows its video, prepared from the server's file, above its letter.
        ActivityController<SkillLevelActivity> video = open(graph, "levelBreatheVideo");
        SkillLevelFragment videoPage = null;
        for (int i = 0; i < 250 && (videoPage == null || videoPage.videoPlayer.player.getCurrentMediaItem() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            videoPage = (SkillLevelFragment) video.get().getSupportFragmentManager().findFragmentById(R.id.container);
        }
        ExoPlayer player = videoPage.videoPlayer.player;
        // The player holds the level's video as downloaded from the server; Robolectric decodes no
        // video, so it stays buffering.
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/tracks/breathe.mp4"));
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        Fragment letter = videoPage.getChildFragmentManager().findFragmentById(R.id.contentContainer);
        assertEquals("Breathing, shown", ((TextView) letter.getView().findViewById(R.id.title_text)).getText().toString());
        assertMarkedComplete(graph, video, "levelBreatheVideo");
    }

    @Test
    public void theServersGoalShowsItsGoal() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // The server's track "Focus", synced; its first skill's goal level opened.
        ServerRule.await(graph.getDravoVioSyncManager().download("trackFocus", SyncMode.CONSIDER_UPDATE_TIME, null));
        ActivityController<SkillLevelActivity> screen = open(graph, "levelPlanGoal");
        GoalFragment goal = null;
        for (int i = 0; i < 500 && (goal == null || goal.goalTitle == null || goal.goalTitle.getText().length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment f = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
            goal = f instanceof GoalFragment ? (GoalFragment) f : null;
        }
        // The goal's screen shows the goal and offers to accept it.
        assertEquals("Write three tasks every morning", goal.goalTitle.getText().toString());
        assertEquals("Three tasks, no more.", goal.goalDescription.getText().toString());
        assertEquals(View.VISIBLE, goal.goalCtaContainer.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theServersEveningGoalDrawsItsDaysAndIsAcceptedAtTenPm() throws InterruptedException {
        // A new user's first start, then the server's track "Focus" synced and its evening goal's level opened.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        ServerRule.await(graph.getDravoVioSyncManager().download("trackFocus", SyncMode.CONSIDER_UPDATE_TIME, null));
        ActivityController<SkillLevelActivity> screen = open(graph, "levelBreatheGoal");
        GoalFragment goal = FirstStart.waitFor(() -> {
            Fragment f = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof GoalFragment && ((GoalFragment) f).goal != null ? (GoalFragment) f : null;
        });
        assertEquals("One minute of breathing", goal.goalTitle.getText().toString());
        // The screen draws its frame, the goal's days with it.
        draw(screen);

        // Accepted where its button is drawn: the Evening ritual has no alarm, so its time is asked; 10 PM is chosen.
        assertEquals(goal.getString(R.string.goal_card_accept), goal.goalTopCta.getText().toString());
        FirstStart.tapWhereDrawn(goal.goalTopCta);
        GoalAcceptDialog dialog = FirstStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoalAcceptDialog
                ? (GoalAcceptDialog) ShadowDialog.getLatestDialog() : null);
        dialog.firstChoiceButton.performClick();
        assertEquals(22, dialog.hour);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The accepted goal's dialog shows its habit, added to the ritual; continue closes it.
        GoalAcceptedDialog accepted = FirstStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoalAcceptedDialog
                ? (GoalAcceptedDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("Exercise", accepted.getGoalUserHabits().get(0).getHabit().getName());
        accepted.findViewById(R.id.continueCta).performClick();
        // The goal is in progress: the screen offers "already done" and draws its days.
        String done = goal.getString(R.string.goal_screen_done_already_button);
        for (int i = 0; i < 500 && !done.equals(goal.goalTopCta.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(LockState.IN_PROGRESS, graph.repositoryProvider.getReviewRepository().findByUid("levelBreatheGoal").getState());
        assertEquals(done, goal.goalTopCta.getText().toString());
        draw(screen);
    }

    @Test
    public void theFirstJourneysReminderShowsItsBundledPage() throws InterruptedException {
        // A new user's first start: the onboarding's journey, its one-time reminder level opened.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        ActivityController<SkillLevelActivity> screen = open(graph, "f7EtqwW0Vy");
        // The level's page, file:///android_asset/app_tracks/..._1_OTA.html, read from the app's assets.
        ReminderFragment reminder = FirstStart.waitFor(() -> {
            Fragment f = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof ReminderFragment && ((ReminderFragment) f).reminderContent.length() > 0 ? (ReminderFragment) f : null;
        });
        assertEquals("Put the water bottle by your bedside\n\nThis page is a placeholder: its full text is not in the app yet.",
                reminder.reminderContent.getText().toString().trim());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFirstJourneysVideoLetterShowsItsBundledPage() throws InterruptedException {
        // A new user's first start: the onboarding's journey, its first letter (a video) opened.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        ActivityController<SkillLevelActivity> screen = open(graph, "bfE3HgY1Cy");
        // The letter under the video loads the level's page, read from the app's assets.
        ContentFragment letter = FirstStart.waitFor(() -> {
            Fragment video = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
            Fragment f = video == null ? null : video.getChildFragmentManager().findFragmentById(R.id.contentContainer);
            return f instanceof ContentFragment && shadowOf(((ContentFragment) f).binding.letterContent.webView).getLastLoadDataWithBaseURL() != null
                    ? (ContentFragment) f : null;
        });
        String page = shadowOf(letter.binding.letterContent.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h1>Get your morning ritual in place</h1>"));
        // A touch on the letter, where it is drawn below the video, before any scroll leaves the level open.
        FirstStart.tapWhereDrawn(letter.binding.scrollView);
        assertFalse(screen.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aOneSlashLinkInTheLetterOpensTheScreenItNames() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        ActivityController<SkillLevelActivity> screen = open(graph, "bfE3HgY1Cy");
        ContentFragment letter = FirstStart.waitFor(() -> {
            Fragment video = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
            Fragment f = video == null ? null : video.getChildFragmentManager().findFragmentById(R.id.contentContainer);
            return f instanceof ContentFragment && shadowOf(((ContentFragment) f).binding.letterContent.webView).getLastLoadDataWithBaseURL() != null
                    ? (ContentFragment) f : null;
        });
        // A tap on a legacy link (deeplink:/journal) in the letter opens the app's journal link.
        WebView page = letter.binding.letterContent.webView;
        shadowOf(screen.get()).clearNextStartedActivities();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "deeplink:/journal"));
        assertEquals(screen.get().getPackageName() + "://journal", shadowOf(screen.get()).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theServersLetterHasRoomForItsTitleAndIsReadToItsEnd() throws InterruptedException {
        // A new user's first start, then the server's track "Focus" synced and its letter level opened.
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        FirstStart.answerOnboarding();
        ServerRule.await(graph.getDravoVioSyncManager().download("trackFocus", SyncMode.CONSIDER_UPDATE_TIME, null));
        ActivityController<SkillLevelActivity> screen = open(graph, "levelPlanLetter");
        ContentFragment letter = FirstStart.waitFor(() -> {
            Fragment f = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof ContentFragment && f.getView() != null && ((ContentFragment) f).binding.titleText.length() > 0 ? (ContentFragment) f : null;
        });
        // The letter's title has room in the letter's scroll view, below the cover.
        TextView title = letter.binding.titleText;
        assertEquals("Why three tasks", title.getText().toString());
        assertTrue("no room for the title", title.isShown() && title.getHeight() > 0 && title.getParent() == letter.binding.scrollView.getChildAt(0));

        // A finger drags the letter up to its end: the done block shows, and the end is reported (the presenter marks the
        // level read, which its first view already did, and the complete button glows).
        ActionBarIconGlow complete = (ActionBarIconGlow) screen.get().toolbar.getMenu().findItem(R.id.action_complete).getActionView();
        assertNull(complete.glowAnimator);
        ObservableScrollView scroll = letter.binding.scrollView;
        for (int i = 0; i < 20 && scroll.canScrollVertically(1); i++) {
            dragUp(scroll, scroll.getHeight() / 2f);
        }
        assertFalse(scroll.canScrollVertically(1));
        assertTrue("done block not shown", letter.binding.doneBlock.isShown() && letter.binding.doneBlock.getHeight() > 0);
        assertNotNull(complete.glowAnimator);
        assertTrue(FirstStart.waitFor(() -> graph.repositoryProvider.getReviewRepository().findByUid("levelPlanLetter").isRead() ? true : null));
    }

    /** A finger's drag up over the view from its middle, through the window, as a user scrolls. */
    private static void dragUp(View view, float distance) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y - distance * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, y - distance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** One frame of the screen, drawn as a device draws it. */
    private static void draw(ActivityController<SkillLevelActivity> screen) {
        View root = screen.get().getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static ActivityController<SkillLevelActivity> open(AppComponent graph, String levelId) {
        return Robolectric.buildActivity(SkillLevelActivity.class, SkillLevelActivity.createIntent(
                ApplicationProvider.getApplicationContext(), graph.repositoryProvider.getReviewRepository().findByUid(levelId))).setup();
    }

    /** The toolbar's complete button marks the level complete. */
    private static void assertMarkedComplete(AppComponent graph, ActivityController<SkillLevelActivity> screen, String levelId) throws InterruptedException {
        assertFalse(graph.repositoryProvider.getReviewRepository().findByUid(levelId).get(SkillLevel.IS_CONSUMED));
        screen.get().toolbar.getMenu().findItem(R.id.action_complete).getActionView().performClick();
        for (int i = 0; i < 500 && !graph.repositoryProvider.getReviewRepository().findByUid(levelId).get(SkillLevel.IS_CONSUMED); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(graph.repositoryProvider.getReviewRepository().findByUid(levelId).get(SkillLevel.IS_CONSUMED));
        screen.pause().stop().destroy();
    }

    @Test
    public void showsALetterLevelInTheContentScreen() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // A synced skill track whose first skill starts with a letter.
        DravoVio track = new DravoVio();
        track.set(DravoVio.ID, "track-1");
        track.set(DravoVio.TYPE, DravoVioType.PAID);
        graph.repositoryProvider.getBookmarkRepository().save(track);
        Skill skill = new Skill();
        skill.set(Skill.uidProperty, "skill-1");
        skill.set(Skill.dravoVioIdProperty, "track-1");
        skill.set(Skill.titleProperty, "Drink water");
        skill.set(Skill.colorProperty, "#3F51B5");
        skill.set(Skill.positionProperty, 1);
        graph.repositoryProvider.getLogger().save(skill);
        // The letter introduces the skill's goal.
        LordeRen goal = new LordeRen();
        goal.set(LordeRen.uidColumn, "goal-1");
        goal.set(LordeRen.titleColumn, "A glass of water every morning");
        goal.set(LordeRen.ritualTypeColumn, RitualType.MORNING);
        graph.repositoryProvider.getSyncRepository().save(goal);
        SkillLevel level = new SkillLevel();
        level.set(SkillLevel.GOAL_ID, "goal-1");
        level.set(SkillLevel.ID, "level-1");
        level.set(SkillLevel.SKILL_ID, "skill-1");
        level.set(SkillLevel.POSITION, 1);
        level.set(SkillLevel.TYPE, SkillLevelType.CONTENT);
        level.set(SkillLevel.STATE, LockState.UNLOCKED);
        level.set(SkillLevel.CONTENT_TITLE, "Why water");
        level.set(SkillLevel.CONTENT, "<p>Water wakes you up.</p>");
        graph.repositoryProvider.getReviewRepository().save(level);

        SkillLevelActivity activity = Robolectric.buildActivity(SkillLevelActivity.class,
                SkillLevelActivity.createIntent(ApplicationProvider.getApplicationContext(),
                        graph.repositoryProvider.getReviewRepository().findByUid("level-1"))).setup().get();
        for (int i = 0; i < 500 && activity.getSupportFragmentManager().findFragmentById(R.id.container) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof ContentFragment);
    }
}
