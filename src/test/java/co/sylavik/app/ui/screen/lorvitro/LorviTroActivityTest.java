package co.sylavik.app.ui.screen.lorvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.dailycheck.CheckInProcessor;
import app.today2.TodayFragment;
import co.sylavik.app.ui.dialogs.GoalCompletedDialog;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import org.joda.time.DateTimeUtils;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.belmeza.LorviTroInputHolder;
import app.datetime.AppDateTime;
import app.di3.AppComponent;
import app.dispatch2.LorviTroPresenter;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.enums.RitualType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import playhabit.PlayHabitPageType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LorviTroActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void playingARitualDoesTheFirstHabitSkipsTheSecondAndEndsIt() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        List<UserHabit> ritualHabits = new ArrayList<>();
        Ritual ritual = ritualOf(app, ritualHabits, "Drink water", "Stretch");

        ActivityController<LorviTroActivity> controller = play(ritual);
        LorviTroActivity activity = controller.get();
        LorviTroFragment fragment = playFragment(activity);
        assertEquals("Drink water", fragment.ritualState.habit.getName());
        assertEquals("Drink water", fragment.binding.habitTitleTextView.getText().toString());

        // the habit's one-minute timer, started, counts down as the clock moves
        assertEquals(60_000L, fragment.ritualState.elapsedMillis);
        fragment.setRitualTimer(fragment.ritualState.elapsedMillis, false);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(fragment.ritualState.elapsedMillis <= 55_000L);

        // the player goes to the background: the habit head service plays the habit on
        controller.pause().stop();
        Intent service = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        assertEquals(LorviTroService.class.getName(), service.getComponent().getClassName());
        assertEquals(ritualHabits.get(0).getId(), service.getLongExtra("userhabitId", -1L));
        controller.start().resume();

        // done on the first habit, then the second is shown and skipped
        tap(fragment, R.id.buttonHabitDone);
        for (int i = 0; i < 500 && !"Stretch".equals(fragment.ritualState.habit.getName()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Stretch", fragment.binding.habitTitleTextView.getText().toString());
        assertEquals("Skip", ((TextView) controlButton(fragment, R.id.buttonHabitSkip)).getText().toString());
        assertEquals("Snooze", ((TextView) controlButton(fragment, R.id.buttonHabitSnooze)).getText().toString());
        tap(fragment, R.id.buttonHabitSkip);
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // the ritual is over: the player closes with RESULT_OK and the check-ins are stored on the habits
        // (the first done, the second skipped)
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<UserHabit> saved = app.repositoryProvider.getProgressRepository().findByRitual(ritual.getId());
        assertNotNull(saved.get(0).getLastDone());
        assertNull(saved.get(0).getLastSkip());
        assertNotNull(saved.get(1).getLastSkip());
        assertNull(saved.get(1).getLastDone());
        // the ritual ends partially complete, through the end-state list (not the empty state)
        assertEquals(ActionType.RITUAL_PARTIALLY_COMPLETE, app.repositoryProvider.getTrainingMapper()
                .getRitualState(ritual.getId(), AppDateTime.adjustToDay(DateTime.now())));
        assertNotNull(fragment.ritualItems);
    }

    @Test
    public void doneOnTheJourneysHabitsAfterOnboardingCountsForTheJourneysGoal() throws Exception {
        // a new user answers the onboarding: its morning ritual holds the journey's first habits, whose goal is in progress
        FirstStart.answerOnboarding();
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        Ritual morning = app.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        LordeRen goal = app.repositoryProvider.getReviewRepository().findInProgressGoal(app.skillManager().getCurrentDravoVioId()).getLordeRen();

        // played from home's card, done on each habit to the end
        LorviTroActivity activity = play(morning).get();
        LorviTroFragment fragment = playFragment(activity);
        while (!activity.isFinishing()) {
            UserHabit shown = fragment.ritualState.habit;
            tap(fragment, R.id.buttonHabitDone);
            for (int i = 0; i < 500 && !activity.isFinishing() && fragment.ritualState.habit == shown; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }

        // each habit is done today, the ritual complete, and the goal's habits count a day done
        for (UserHabit habit : app.repositoryProvider.getProgressRepository().findByRitual(morning.getId())) {
            assertNotNull(habit.getLastDone());
        }
        assertEquals(ActionType.RITUAL_COMPLETE, app.repositoryProvider.getTrainingMapper()
                .getRitualState(morning.getId(), AppDateTime.adjustToDay(DateTime.now())));
        assertEquals(1, app.repositoryProvider.getCacheRepository().countCompletedDays(goal));
    }

    @Test
    public void doneOnTheGoalsHabitOnItsLastDayCompletesTheGoalAndDownloadsTheNextLevel() throws Exception {
        // a new user answered the onboarding two days ago: the journey's goal (its habit done three days) is in progress;
        // its next skill's letter is not bundled, the server has it
        DateTime today = DateTime.now();
        DateTimeUtils.setCurrentMillisFixed(today.minusDays(2).getMillis());
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        Intent home = FirstStart.answerOnboarding();
        Ritual morning = app.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        LordeRen goal = app.repositoryProvider.getReviewRepository().findInProgressGoal(app.skillManager().getCurrentDravoVioId()).getLordeRen();
        UserHabit water = app.repositoryProvider.getProgressRepository().findByRitual(morning.getId()).stream()
                .filter(habit -> goal.getHabitIds().contains(habit.getHabitId())).findFirst().get();
        // its habit done that day and the next, as the habit completion presenter stores a done habit (RitualCompletionCallable)
        CheckInProcessor checkIns = new CheckInProcessor(app.repositoryProvider, new AppDateTime(), app.nowSource);
        for (int daysAgo = 2; daysAgo >= 1; daysAgo--) {
            DateTimeUtils.setCurrentMillisFixed(today.minusDays(daysAgo).getMillis());
            checkIns.checkIn(water, morning, ActionType.HABIT_COMPLETE, DateTime.now(), null);
            app.skillManager().getProgress(water, DateTime.now());
        }
        DateTimeUtils.setCurrentMillisFixed(today.getMillis());
        assertEquals(2, app.repositoryProvider.getCacheRepository().countCompletedDays(goal));
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // today the habit is ticked on home's ritual card: the goal is completed and its dialog offers the next letter's download
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        TodayFragment homeTab = FirstStart.waitFor(() -> (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name()));
        homeTab.showEvent(morning.getId(), water.getHabitId(), null, 0);
        GoalCompletedDialog dialog = FirstStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoalCompletedDialog
                ? (GoalCompletedDialog) ShadowDialog.getLatestDialog() : null);
        assertTrue(dialog.isShowing());
        assertEquals(3, app.repositoryProvider.getCacheRepository().countCompletedDays(goal));
        assertEquals(main.getString(R.string.goal_missing_content_title), ((TextView) dialog.findViewById(R.id.newLetterTitle)).getText().toString());
        assertEquals(main.getString(R.string.download_now).toUpperCase(), ((TextView) dialog.findViewById(R.id.goalCompletePositive)).getText().toString());

        // its download button syncs the journey from the server (shown in progress): once done the dialog closes, the
        // next skill's letter is stored and started
        dialog.findViewById(R.id.goalCompletePositive).performClick();
        assertTrue(dialog.progressDialog.isShowing());
        FirstStart.waitFor(() -> dialog.isShowing() ? null : Boolean.TRUE);
        assertNull(dialog.progressDialog);
        SkillLevel letter = app.repositoryProvider.getReviewRepository().findByUid("levelBreakfastLetter");
        assertEquals("Why breakfast", letter.get(SkillLevel.CONTENT_TITLE));
        assertNotEquals(LockState.LOCKED, letter.getState());
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void doneOnTheGoalsHabitOnItsLastDayInThePlayerCompletesTheGoalAndTheRitualGoesOn() throws Exception {
        // a new user answered the onboarding two days ago and did the goal's habit that day and the next; a habit
        // of the user's own follows it in the morning ritual
        DateTime today = DateTime.now();
        DateTimeUtils.setCurrentMillisFixed(today.minusDays(2).getMillis());
        FirstStart.answerOnboarding();
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        Ritual morning = app.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        SkillLevel goalLevel = app.repositoryProvider.getReviewRepository().findInProgressGoal(app.skillManager().getCurrentDravoVioId());
        LordeRen goal = goalLevel.getLordeRen();
        UserHabit water = app.repositoryProvider.getProgressRepository().findByRitual(morning.getId()).stream()
                .filter(habit -> goal.getHabitIds().contains(habit.getHabitId())).findFirst().get();
        CheckInProcessor checkIns = new CheckInProcessor(app.repositoryProvider, new AppDateTime(), app.nowSource);
        for (int daysAgo = 2; daysAgo >= 1; daysAgo--) {
            DateTimeUtils.setCurrentMillisFixed(today.minusDays(daysAgo).getMillis());
            checkIns.checkIn(water, morning, ActionType.HABIT_COMPLETE, DateTime.now(), null);
            app.skillManager().getProgress(water, DateTime.now());
        }
        DateTimeUtils.setCurrentMillisFixed(today.getMillis());
        Habit stretch = RitualHistory.customHabit("Stretch");
        stretch.set(Habit.icon, "habit_icon");
        stretch.set(Habit.iosIcon, "habit_icon");
        app.repositoryProvider.getUserRepository().save(stretch);
        app.getRitualCreator().createRitualHabit(morning, new ArrayList<>(), stretch);

        // today, played from home's card: done on the goal's habit completes the goal (its title shows), then the
        // player goes on to the next habit, done too, to the ritual's end
        LorviTroActivity activity = play(morning).get();
        LorviTroFragment fragment = playFragment(activity);
        assertEquals(water.getId(), fragment.ritualState.habit.getId());
        tap(fragment, R.id.buttonHabitDone);
        for (int i = 0; i < 500 && fragment.ritualState.habit.getId() == water.getId(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(goal.getTitle(), ShadowToast.getTextOfLatestToast());
        assertEquals(LockState.COMPLETED, app.repositoryProvider.getReviewRepository().findByUid(goalLevel.getUid()).getState());
        assertEquals("Stretch", fragment.binding.habitTitleTextView.getText().toString());
        tap(fragment, R.id.buttonHabitDone);
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ActionType.RITUAL_COMPLETE, app.repositoryProvider.getTrainingMapper()
                .getRitualState(morning.getId(), AppDateTime.adjustToDay(DateTime.now())));
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void afterEachHabitThePlayersSessionIsTheRitualItPlays() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        List<UserHabit> ritualHabits = new ArrayList<>();
        Ritual ritual = ritualOf(app, ritualHabits, "Drink water", "Stretch");
        LorviTroActivity activity = play(ritual).get();
        LorviTroFragment fragment = playFragment(activity);

        // done on the first habit: the step after it reads the session the player's store keeps
        tap(fragment, R.id.buttonHabitDone);
        for (int i = 0; i < 500 && !"Stretch".equals(fragment.ritualState.habit.getName()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        LorviTroInputHolder.LorviTroInput session =
                ((LorviTroPresenter) fragment.presenter).completionSync.sessionStore.getCurrentSession().get();
        assertEquals(ritual.getId(), session.getLorviTroState().getRitualId());
        assertEquals(ritualHabits.get(0).getId(), session.getUserHabit().getId());
    }

    @Test
    public void inTheBackgroundTheHabitHeadsNotificationNamesTheRitual() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = ritualOf(app, new ArrayList<>(), "Drink water");
        ActivityController<LorviTroActivity> controller = play(ritual);

        // the player goes to the background: the habit head service starts with the habit and its ritual
        controller.pause().stop();
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        LorviTroService service = Robolectric.buildService(LorviTroService.class, started).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Morning Ritual", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Drink water", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theHabitHeadsNotificationOpensThePlayerOnEachTap() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        ActivityController<LorviTroActivity> controller = play(ritualOf(app, new ArrayList<>(), "Drink water"));
        controller.pause().stop();
        Application context = ApplicationProvider.getApplicationContext();
        Intent started = shadowOf(context).getNextStartedService();
        LorviTroService service = Robolectric.buildService(LorviTroService.class, started).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();

        // the ongoing notification, tapped twice: each tap brings the player back
        PendingIntent open = shadowOf(service).getLastForegroundNotification().contentIntent;
        for (int tap = 0; tap < 2; tap++) {
            shadowOf(context).clearNextStartedActivities();
            open.send();
            assertEquals(LorviTroActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aSoundThatFailsToLoadIsNeitherPlayedNorKeptAsLoaded() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        LorviTroFragment fragment = playFragment(play(ritualOf(app, new ArrayList<>(), "Drink water")).get());

        // the player's done sound, whose sample fails to load
        fragment.soundPlayer.playSound(R.raw.select_done, 0, null);
        app.sound.SoundManager sounds = fragment.soundPlayer.soundManager;
        shadowOf(sounds.soundPool).notifyResourceLoaded(R.raw.select_done, false);
        ShadowLooper.idleMainLooper();

        // it is not played, and its next play loads it again rather than reuse the broken sample
        assertTrue(shadowOf(sounds.soundPool).getResourcePlaybacks(R.raw.select_done).isEmpty());
        assertTrue(!sounds.playingStreams.containsKey(R.raw.select_done));
    }

    /** A morning ritual of custom habits, each with a one-minute timer and an icon, as the habit factory gives a custom habit. */
    private static Ritual ritualOf(AppComponent app, List<UserHabit> ritualHabits, String... names) {
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        for (String name : names) {
            Habit habit = RitualHistory.customHabit(name);
            habit.set(Habit.countDownEnabled, Boolean.TRUE);
            habit.set(Habit.countDownValue, 60_000);
            habit.set(Habit.icon, "habit_icon");
            habit.set(Habit.iosIcon, "habit_icon");
            app.repositoryProvider.getUserRepository().save(habit);
            app.getRitualCreator().createRitualHabit(ritual, ritualHabits, habit);
        }
        return ritual;
    }

    /** The player on the ritual, from the intent a home card builds (MainActivity.openCard), once it shows its first habit. */
    private static ActivityController<LorviTroActivity> play(Ritual ritual) throws InterruptedException {
        Intent intent = LorviTroActivity.newIntent(ritual.getId(), ApplicationProvider.getApplicationContext(), "0", false);
        // Not made visible: the list's smooth scroll to a row that cannot reach its top asks for frames
        // without end, and a paused looper then never idles.
        ActivityController<LorviTroActivity> controller = Robolectric.buildActivity(LorviTroActivity.class, intent)
                .create().start().postCreate(null).resume();
        LorviTroFragment fragment = playFragment(controller.get());
        for (int i = 0; i < 500 && fragment.ritualState == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return controller;
    }

    private static LorviTroFragment playFragment(LorviTroActivity activity) {
        return (LorviTroFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The button of the played habit's control row, as the list lays it out. */
    private static View controlButton(LorviTroFragment fragment, int buttonId) {
        ListView list = fragment.binding.habitListView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        int row = fragment.habitAdapter.layout.positionOf(PlayHabitPageType.HABIT_CONTROL);
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(buttonId);
    }

    /** Taps the button of the played habit's control row. */
    private static void tap(LorviTroFragment fragment, int buttonId) {
        controlButton(fragment, buttonId).performClick();
        // the done button's streak animation runs its half second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
