/*
 * Runs a journey switch from end to end. It onboards, downloads "Focus" and stores a new-journey
 * card. It waits for the home list to show the card, taps it, and picks the SwitchJourneyActivity
 * request out of the started activities. It chooses the new journey there and hands the result
 * back to the home screen, which must start the journey screen. It then starts the journey and
 * confirms the pause dialog. Focus must end up as the current journey.
 */
package co.sylavik.app.ui.screen.switchjourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import app.today2.TodayFragment;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.app.ui.screen.main.today.viewholder.NewDravoVioViewHolder;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.enums.CardType;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;
import sync.SyncMode;

@RunWith(RobolectricTestRunner.class)
public class SwitchJourneyActivityTest {

    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void aNewJourneysCardAsksToSwitchAndTheNewJourneyStartsFromItsScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppComponent graph = SylaVikApplication.getAppComponent(context);
        // A new user's first start, then the server's journey "Focus" synced.
        Intent home = FirstStart.answerOnboarding();
        // The call blocks until the download of "trackFocus" finishes, so the journey is stored
        // before the card refers to it.
        ServerRule.await(graph.getDravoVioSyncManager().download("trackFocus", SyncMode.CONSIDER_UPDATE_TIME, null));
        // A card the rule engine posted: a new journey, Focus.
        Card card = new Card();
        card.setCreatedAt(DateTime.now());
        card.setUpdatedAt(DateTime.now());
        card.setType(CardType.NEW_DRAVOVIO);
        card.setData("trackFocus");
        // The card is written to the database before the home screen is built, so the home list
        // finds it on its first load.
        graph.repositoryProvider.getCourseRepository().database.persist(card);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        View cardView = null;
        // Each pass looks up the home fragment again by the Tab.HOME tag, because it may not be
        // added yet. It scans only the rows attached right now. cardView is set only when a row's
        // holder is a NewDravoVioViewHolder, and the last such row wins.
        for (int i = 0; i < 500 && cardView == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            TodayFragment today = (TodayFragment) main.getSupportFragmentManager().findFragmentByTag(Tab.HOME.name());
            RecyclerView list = today == null ? null : today.getCardList();
            for (int j = 0; list != null && j < list.getChildCount(); j++) {
                if (list.getChildViewHolder(list.getChildAt(j)) instanceof NewDravoVioViewHolder) {
                    cardView = list.getChildAt(j).findViewById(R.id.cardView);
                }
            }
        }
        // The home's card of the new journey: a tap asks whether to switch to it.
        assertNotNull(cardView);
        cardView.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        // The tap may start other activities for a result first, so the queue is drained until the
        // switch screen's intent or null turns up.
        while (ask != null && !SwitchJourneyActivity.class.getName().equals(ask.intent.getComponent().getClassName())) {
            ask = shadowOf(main).getNextStartedActivityForResult();
        }
        assertNotNull(ask);
        // 31 is the request code the home screen used for this request.
        assertEquals(31, ask.requestCode);

        SwitchJourneyActivity activity = Robolectric.buildActivity(SwitchJourneyActivity.class, ask.intent).setup().get();
        assertEquals(context.getString(R.string.switch_journey_current), ((Button) activity.findViewById(R.id.currentJourneyButton)).getText().toString());
        Button newJourney = activity.findViewById(R.id.newJourneyButton);
        assertEquals(context.getString(R.string.switch_journey_new), newJourney.getText().toString());
        newJourney.performClick();
        assertTrue(activity.isFinishing());

        // The answer, back on the home screen, opens the new journey's start screen for the card.
        shadowOf(main).receiveResult(ask.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        Intent journey = shadowOf(main).getNextStartedActivity();
        assertEquals(DravoVioActivity.class.getName(), journey.getComponent().getClassName());
        assertEquals("trackFocus", journey.getStringExtra("trackId"));
        // The card's row id is set when it is persisted. The default -1 makes a missing cardId
        // extra fail the check.
        assertEquals(card.getRowId(), journey.getLongExtra("cardId", -1));

        // Its Start, then the pause dialog's start: Focus is the current journey.
        DravoVioActivity start = Robolectric.buildActivity(DravoVioActivity.class, journey).setup().get();
        // The supplier returns null until the start button is visible with an alpha of exactly 1.
        // The returned button is what waitFor hands back.
        View startButton = FirstStart.waitFor(() -> {
            View button = start.findViewById(R.id.buttonStartTrack);
            return button != null && button.getVisibility() == View.VISIBLE && button.getAlpha() == 1f ? button : null;
        });
        startButton.performClick();
        // Waits for the newest dialog to be showing and to have its negativeButton. By the comment
        // above, that button is the pause dialog's start.
        Dialog pause = FirstStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null ? ShadowDialog.getLatestDialog() : null);
        assertEquals(context.getString(R.string.pause_journey_dialog_title), ((TextView) pause.findViewById(R.id.title_text)).getText().toString());
        pause.findViewById(R.id.negativeButton).performClick();
        // The lambda returns null until the current journey is "trackFocus", so this waits for the
        // switch to be applied.
        FirstStart.waitFor(() -> "trackFocus".equals(graph.skillManager().getCurrentDravoVioId()) ? true : null);
        assertEquals("trackFocus", graph.skillManager().getCurrentDravoVioId());
        // Takes the home screen through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
