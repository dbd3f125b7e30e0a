/*
 * Drives the habit detail screen. A ritual and a custom habit are saved in the repositories first,
 * and their ids are passed as the ritualId and habitId extras. One test taps the add button and
 * polls the progress repository until it records the habit in the ritual. The other plays a tap
 * and a short drag on the habit card and checks that the screen stays open with the card back in
 * place. Both wait for activity.habit to be loaded before touching the views.
 */
package co.sylavik.app.ui.screen.habitdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HabitDetailActivityTest {

    @Test
    public void addButtonPutsTheHabitInTheRitual() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        // a custom habit as the create habit screen makes it
        Habit habit = RitualHistory.customHabit("Drink water");
        app.repositoryProvider.getUserRepository().save(habit);
        // as the add habit list opens a habit of a ritual
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HabitDetailActivity.class);
        intent.putExtra("ritualId", ritual.getId());
        intent.putExtra("habitId", habit.getUid());

        HabitDetailActivity activity = Robolectric.buildActivity(HabitDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.habitTitle);
        // activity.habit stays null until the habit is loaded, so the title is read only after
        // this poll of up to 500 rounds of 20 ms; the assertion then shows whether it loaded in
        // time.
        for (int i = 0; i < 500 && activity.habit == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Drink water", title.getText().toString());

        activity.findViewById(R.id.addHabitButton).performClick();
        // Adding is checked through existsHabit on the progress repository rather than through the
        // views, polled the same way as the load.
        for (int i = 0; i < 500 && !app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()));
    }

    @Test
    public void aCardPulledBackWhileClosingStaysOpen() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        Habit habit = RitualHistory.customHabit("Drink water");
        app.repositoryProvider.getUserRepository().save(habit);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), HabitDetailActivity.class);
        intent.putExtra("ritualId", ritual.getId());
        intent.putExtra("habitId", habit.getUid());
        HabitDetailActivity activity = Robolectric.buildActivity(HabitDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.habit == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Advancing the main looper's clock by a second runs any delayed work posted while the
        // screen opened, so the gesture starts from a settled card.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // A tap above the card starts closing it; the finger then catches the card, drags it a
        // little and lets go, so it slides back open.
        View card = activity.findViewById(R.id.card_container);
        activity.findViewById(R.id.transparent_view).performClick();
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f;
        // The gesture is aimed at the centre of the card in window coordinates: its location plus
        // half its width and half its height.
        float y = at[1] + card.getHeight() / 2f;
        // Events go to the root view so they are routed down the hierarchy as a real touch would
        // be, reaching whichever view handles the card drag.
        View root = card.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 20 ms apart, each 8 px lower: the last is at y + 40 after 100 ms, and the up
        // follows at 120 ms on the same point.
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + 8 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + 40, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertFalse(activity.isFinishing());
        // A card left where the finger released it would have a non-zero translation; zero means
        // it returned to its open place.
        assertEquals(0f, card.getTranslationY(), 0f);
    }
}
