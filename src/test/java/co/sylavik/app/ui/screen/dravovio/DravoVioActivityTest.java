/*
 * Robolectric tests drive the skill-track screen against a stub server rule. Each test first seeds
 * the app's dependency graph with an onboarding flag, a display name and stored or synced tracks,
 * then builds the activity from one of its intent factories. It then drains the main looper until
 * the expected views or state appear. A completed item lands on an end screen whose continue
 * action starts the track list, while a start intent switches the current journey, sometimes only
 * after a pause dialog. Shared helpers poll with short real sleeps so that background sync and
 * animations can finish before the assertions run.
 */
package co.sylavik.app.ui.screen.dravovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import completion.DravoVioEndFragment;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import quavilix.DravoVioFragment;
import stubserver.ServerRule;
import sync.SyncMode;

@RunWith(RobolectricTestRunner.class)
public class DravoVioActivityTest {

    /**
     * JUnit needs a public rule field, and it wraps each test method of the class.
     */
    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void completedTrackShowsItsEndAndContinuesToTheTrackList() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // The flag and the display name go on the shared graph before the activity is built, so
        // the screen reads them when it starts.
        graph.onboardingCompleted.setValue(true);
        graph.userStorage.setDisplayName("Ana");
        // A synced skill track the user has just completed.
        DravoVio track = new DravoVio();
        track.set(DravoVio.ID, "track-1");
        track.set(DravoVio.TITLE, "Energy");
        track.set(DravoVio.TYPE, DravoVioType.PAID);
        track.setState(LockState.COMPLETED);
        // The test expects the {{NAME}} token to be replaced with the stored display name, so this
        // text must come out as "Well done, " plus that name plus "!".
        track.set(DravoVio.END_TEXT, "Well done, {{NAME}}!");
        track.set(DravoVio.END_TEXT_BIS, "On to the next one.");
        // The record is saved before the activity exists because the activity finds the track only
        // by the id passed in its intent.
        graph.repositoryProvider.getBookmarkRepository().save(track);

        DravoVioActivity activity = Robolectric.buildActivity(DravoVioActivity.class,
                DravoVioActivity.newIntent(ApplicationProvider.getApplicationContext(), "track-1")).setup().get();
        // setup() runs create through resume, but work posted to the main looper runs only when
        // the looper is idled, so the fragment lookup below depends on this step.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // A COMPLETED track is expected to put the end fragment in the container.
        assertTrue(fragment instanceof DravoVioEndFragment);
        assertEquals("Well done, Ana!", ((TextView) fragment.getView().findViewById(R.id.end_text)).getText().toString());

        assertEquals("Continue", ((TextView) fragment.getView().findViewById(R.id.continueButton)).getText().toString());
        fragment.getView().findViewById(R.id.continueButton).performClick();
        // The test does not idle between the click and this read, so the list screen must be
        // started inside the click handler itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DravoVioListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void completedChallengeStillGreetsTheUserAfterARotation() {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        graph.userStorage.setDisplayName("Ana");
        // A free challenge the user has just completed.
        DravoVio challenge = new DravoVio();
        challenge.set(DravoVio.ID, "challenge-1");
        challenge.set(DravoVio.TITLE, "Walk");
        challenge.set(DravoVio.TYPE, DravoVioType.FREE_CHALLENGE);
        challenge.setState(LockState.COMPLETED);
        // This challenge has no end texts set, so the greeting asserted below must come from the
        // display name alone, in the form "Well done: " plus the name.
        graph.repositoryProvider.getBookmarkRepository().save(challenge);

        ActivityController<DravoVioActivity> controller = Robolectric.buildActivity(DravoVioActivity.class,
                DravoVioActivity.newIntent(ApplicationProvider.getApplicationContext(), "challenge-1")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The device turns: the screen is made again from its saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The view is looked up through controller.get() because the instance built before
        // recreate no longer exists.
        assertEquals("Well done: Ana", ((TextView) controller.get().findViewById(R.id.well_done_text)).getText().toString());
    }

    @Test
    public void syncedJourneyFinishedShowsBothEndTextsAndContinuesToTheTrackList() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // A new user's first start, then the content sync from Settings stores the server's journey "Focus".
        FirstStart.answerOnboarding();
        FirstStart.syncContentFromSettings();
        // Focus, finished: its end screen shows both of its texts.
        DravoVio focus = graph.repositoryProvider.getBookmarkRepository().findByUid("trackFocus");
        // Marking the synced record COMPLETED and saving it sends the screen to its end view, and
        // both asserted texts come from the server's data.
        focus.setState(LockState.COMPLETED);
        graph.repositoryProvider.getBookmarkRepository().save(focus);
        DravoVioActivity activity = Robolectric.buildActivity(DravoVioActivity.class, DravoVioActivity.newIntent(context, "trackFocus")).setup().get();
        TextView endText = null;
        // The loop polls for up to 500 rounds of a 20 ms sleep plus a looper idle, about 10 s,
        // until the end text view exists and is non-empty. If it never fills, the loop stops and
        // the assertion reports what was shown.
        for (int i = 0; i < 500 && (endText == null || endText.length() == 0); i++) {
            idle();
            endText = activity.findViewById(R.id.end_text);
        }
        assertEquals("You finished Focus.", endText.getText().toString());
        assertEquals("Keep your attention where it matters, one breath at a time.",
                ((TextView) activity.findViewById(R.id.end_text_bis)).getText().toString());

        activity.findViewById(R.id.continueButton).performClick();
        // The click's posted work must run before the shadow is asked for the started activity.
        idle();
        assertEquals(DravoVioListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startedJourneyShowsItsSkillsInItsTab() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        graph.onboardingCompleted.setValue(true);
        // The content's address comes with the remote config the app's start fetches from the server.
        ServerRule.awaitRemoteConfig();
        // The server's journey "Focus", synced, opened on its start screen as the track list's tap opens it.
        ServerRule.await(graph.getDravoVioSyncManager().download("trackFocus", SyncMode.CONSIDER_UPDATE_TIME, null));
        DravoVioActivity activity = Robolectric.buildActivity(DravoVioActivity.class,
                DravoVioActivity.newStartIntent(ApplicationProvider.getApplicationContext(), "trackFocus")).setup().get();
        View start = null;
        // The loop waits until the start button is both visible and fully opaque, so any fade-in
        // has ended before the click.
        for (int i = 0; i < 500 && (start == null || start.getVisibility() != View.VISIBLE || start.getAlpha() < 1f); i++) {
            idle();
            start = activity.findViewById(R.id.buttonStartTrack);
        }
        start.performClick();
        // The current journey changes asynchronously, so the loop polls the skill manager until it
        // reports the new id.
        for (int i = 0; i < 500 && !"trackFocus".equals(graph.skillManager().getCurrentDravoVioId()); i++) {
            idle();
        }
        assertEquals("trackFocus", graph.skillManager().getCurrentDravoVioId());

        // The main screen's journey tab, tapped, draws the journey's skills.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)).setup().get();
        BottomNavigationView tabBar = null;
        // The loop re-reads the tab bar from the router each round because it may exist before it
        // holds the journey tab.
        for (int i = 0; i < 500 && (tabBar == null || !tabBar.hasTab(Tab.JOURNEY)); i++) {
            idle();
            tabBar = main.navigationRouter.getTabsController().getBinding().bottomNavigationView;
        }
        View touchArea = tabBar.binding.touchArea;
        int index = tabBar.tabs.stream().map(item -> item.tab).collect(Collectors.toList()).indexOf(Tab.JOURNEY);
        // Tabs share the touch area evenly, so the centre of tab i is (i + 0.5) × width / count.
        // For example, with 4 tabs over 400 px and the journey tab at index 1, the tap lands at x
        // = 150.
        float x = (index + 0.5f) * touchArea.getWidth() / tabBar.tabs.size();
        long now = SystemClock.uptimeMillis();
        // A DOWN followed 10 ms later by an UP at the same point, 1 px from the top, forms the
        // tap.
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        touchArea.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 1, 0));
        DravoVioFragment journey = null;
        // The journey fragment is found by the tab's enum name as its tag, and the loop waits
        // until its view contains the first skill's title.
        for (int i = 0; i < 500 && (journey == null || journey.getView() == null || shown(journey.getView(), "Plan your day").isEmpty()); i++) {
            idle();
            journey = (DravoVioFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.JOURNEY.name());
        }
        assertEquals("Focus", journey.binding.titleText.getText().toString());
        View plan = shown(journey.binding.skillList, "Plan your day").get(0);
        // The search for "0/2" runs only inside the title's parent, so the progress label must
        // belong to that skill's row and not just appear somewhere in the list.
        assertEquals(1, shown((View) plan.getParent(), "0/2").size());
        assertEquals(1, shown(journey.binding.skillList, "Breathe before you start").size());
    }

    @Test
    public void startOnAnotherJourneyKeepsTheCurrentOneUntilItsDialogStartsIt() throws InterruptedException {
        AppComponent graph = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // A new user's first start: the onboarding's journey is current, its goal in progress.
        FirstStart.answerOnboarding();
        String onboardingJourney = graph.skillManager().getCurrentDravoVioId();
        // The journey and its goal are captured before anything else, so the later checks can
        // prove both were left unchanged.
        String goal = graph.repositoryProvider.getReviewRepository().findInProgressGoal(onboardingJourney).getUid();
        ServerRule.await(graph.getDravoVioSyncManager().download("trackFocus", SyncMode.CONSIDER_UPDATE_TIME, null));
        DravoVioActivity activity = Robolectric.buildActivity(DravoVioActivity.class,
                DravoVioActivity.newStartIntent(ApplicationProvider.getApplicationContext(), "trackFocus")).setup().get();

        // Start on Focus asks to pause the current journey; the dialog closed, nothing has changed.
        pauseDialog(activity).findViewById(R.id.positiveButton).performClick();
        idle();
        assertEquals(onboardingJourney, graph.skillManager().getCurrentDravoVioId());
        assertEquals(LockState.IN_PROGRESS, graph.repositoryProvider.getReviewRepository().findByUid(goal).getState());

        // Start again, and the dialog's start: Focus is the current journey.
        pauseDialog(activity).findViewById(R.id.negativeButton).performClick();
        for (int i = 0; i < 500 && !"trackFocus".equals(graph.skillManager().getCurrentDravoVioId()); i++) {
            idle();
        }
        assertEquals("trackFocus", graph.skillManager().getCurrentDravoVioId());
    }

    /** Taps the start screen's Start once it shows, and gives the pause journey dialog it opens. */
    private static Dialog pauseDialog(DravoVioActivity activity) throws InterruptedException {
        // The latest dialog is remembered before the tap, so the wait below can tell the new pause
        // dialog from one opened earlier, such as on the first call in the test above.
        Dialog shown = ShadowDialog.getLatestDialog();
        View start = null;
        for (int i = 0; i < 500 && (start == null || start.getVisibility() != View.VISIBLE || start.getAlpha() < 1f); i++) {
            idle();
            start = activity.findViewById(R.id.buttonStartTrack);
        }
        start.performClick();
        // The loop ends only when a different dialog is the latest one and it is showing. While
        // none has ever been shown, null equals null and the loop keeps waiting.
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == shown || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the title makes sure the returned dialog is the pause dialog and not another
        // one.
        assertEquals(activity.getString(R.string.pause_journey_dialog_title), ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        return dialog;
    }

    private static ArrayList<View> shown(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view in the subtree whose text contains the string,
        // so an empty list means the text is not present.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void idle() throws InterruptedException {
        // The real sleep lets background threads post their results, and the idle then runs what
        // they posted. Each call is one polling step of roughly 20 ms.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
