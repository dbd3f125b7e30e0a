/*
 * Tests dragging rows on the habit reorder screen. Each test saves a morning ritual first. open
 * then adds custom habits to it through the app's ritual creator, launches the screen with the
 * ritual id and waits until every row is listed. drag lays out the list and calls the reorder
 * touch callback's onMove with two view holders, as the item touch helper would. Both the
 * adapter's order and the order the progress repository returns for the ritual must match the
 * drag.
 */
package co.sylavik.app.ui.screen.reorderhabit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.reorder.ReorderTouchCallback;

import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReorderHabitActivityTest {

    @Test
    public void draggingAHabitDownSavesTheNewOrder() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = RitualHistory.morningRitual();
        // The ritual must be saved so it has the id passed to the screen and used for habit
        // lookup.
        app.repositoryProvider.getEventRepository().save(ritual);
        ReorderHabitFragment fragment = open(app, ritual, "Drink water", "Stretch");

        // the drag of the first row onto the second, as the item touch helper reports it
        drag(fragment, 0, 1);

        // Tracing the move: [Drink water, Stretch] with row 0 moved to 1 becomes [Stretch, Drink
        // water].
        assertEquals("Stretch", ((UserHabit) fragment.adapter.habits.get(0)).getName());
        // Reading back from the repository checks that the move was saved, not only shown.
        List<UserHabit> saved = app.repositoryProvider.getProgressRepository().findByRitual(ritual.getId());
        assertEquals("Stretch", saved.get(0).getName());
        assertEquals("Drink water", saved.get(1).getName());
    }

    @Test
    public void draggingAHabitPastAnotherSavesTheShownOrder() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        ReorderHabitFragment fragment = open(app, ritual, "Drink water", "Stretch", "Meditate");

        // the first row dragged onto the third: the rows in between move up one
        drag(fragment, 0, 2);

        // Tracing the move: [Drink water, Stretch, Meditate] with row 0 moved to 2 becomes
        // [Stretch, Meditate, Drink water], so index 1 holds Meditate.
        assertEquals("Meditate", ((UserHabit) fragment.adapter.habits.get(1)).getName());
        List<UserHabit> saved = app.repositoryProvider.getProgressRepository().findByRitual(ritual.getId());
        assertEquals("Stretch", saved.get(0).getName());
        assertEquals("Meditate", saved.get(1).getName());
        assertEquals("Drink water", saved.get(2).getName());
    }

    /** Custom habits as the create habit screen makes them, put in the ritual by the ritual creator; its reorder screen once every row is listed. */
    private static ReorderHabitFragment open(AppComponent app, Ritual ritual, String... names) throws InterruptedException {
        // One list is passed for every habit in turn, so the creator sees the habits in the order
        // of names.
        List<UserHabit> ritualHabits = new ArrayList<>();
        for (String name : names) {
            Habit habit = RitualHistory.customHabit(name);
            // Each habit is saved in the user repository before it is attached to the ritual.
            app.repositoryProvider.getUserRepository().save(habit);
            app.getRitualCreator().createRitualHabit(ritual, ritualHabits, habit);
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReorderHabitActivity.class);
        Bundle bundle = new Bundle();
        // The screen reads the ritual from a long extra named "ritualId".
        bundle.putLong("ritualId", ritual.getId());
        intent.putExtras(bundle);

        ReorderHabitActivity activity = Robolectric.buildActivity(ReorderHabitActivity.class, intent).setup().get();
        // The fragment sits in the activity's content view, and its root view is the RecyclerView
        // that drag casts.
        ReorderHabitFragment fragment = (ReorderHabitFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits until the adapter holds one row per name; the assertion after the loop fails if
        // rows are missing.
        for (int i = 0; i < 500 && fragment.adapter.getItemCount() < names.length; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(names.length, fragment.adapter.getItemCount());
        return fragment;
    }

    /** A drag of one row onto another, as the item touch helper reports it, on the laid-out list. */
    private static void drag(ReorderHabitFragment fragment, int from, int to) {
        RecyclerView list = (RecyclerView) fragment.getView();
        // A RecyclerView that has never been laid out has no child views, so lookups by adapter
        // position would return null holders. Measuring with unspecified specs and laying out at
        // 480 by 800 binds the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // onMove is called directly, without a real touch gesture; the listener wraps the
        // fragment, which applies the move and saves it.
        new ReorderTouchCallback(new ReorderHabitFragment.HabitMoveListener(fragment))
                .onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
    }
}
