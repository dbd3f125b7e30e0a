/*
 * Opens AddHabitActivity for a ritual id and checks that the list's add and remove buttons change
 * the stored ritual. Each test marks onboarding complete, saves a ritual and custom habits through
 * the component's repositories, and opens the screen with newIntent. It then polls the main looper
 * until the adapter's items arrive, because they load asynchronously. The RecyclerView is measured
 * and laid out by hand so view holders exist to click. The effect is then polled for in the
 * progress repository or the ritual states.
 */
package co.sylavik.app.ui.screen.addhabit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;

import app.dailycheck.CheckInProcessor;
import app.datetime.AppDateTime;
import app.repository.RitualSuccessStatsRepository;

import java.util.ArrayList;

import org.joda.time.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddHabitActivityTest {

    @Test
    public void addButtonPutsAHabitInTheRitual() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        // a custom habit as the create habit screen makes it
        Habit habit = RitualHistory.customHabit("Drink water");
        app.repositoryProvider.getUserRepository().save(habit);
        // The intent carries only the ritual id.
        Intent intent = AddHabitActivity.newIntent(ApplicationProvider.getApplicationContext(), ritual.getId());

        AddHabitActivity activity = Robolectric.buildActivity(AddHabitActivity.class, intent).setup().get();
        // Up to 500 rounds of 20 ms (about 10 s), idling the main looper each round so results
        // posted to the adapter are applied.
        for (int i = 0; i < 500 && activity.habitAdapter.items.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // Only the one saved custom habit is listed.
        assertEquals(1, activity.habitAdapter.items.size());
        assertEquals("Drink water", activity.habitAdapter.items.get(0).content.getName());

        // The content view's first child is taken as the list. Measuring and laying it out in a
        // 480x800 box makes it bind view holders; without that, findViewHolderForAdapterPosition
        // returns null.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addHabitButton).performClick();
        // Polls on existsHabit for the pair (ritual id, habit uid) until the click's write is
        // visible.
        for (int i = 0; i < 500 && !app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()));
    }

    @Test
    public void removingTheOnlyOpenHabitCompletesTheRitualWithItsNewStreak() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = RitualHistory.morningRitual();
        app.repositoryProvider.getEventRepository().save(ritual);
        Habit water = RitualHistory.customHabit("Drink water");
        Habit stretch = RitualHistory.customHabit("Stretch");
        app.repositoryProvider.getUserRepository().save(water);
        app.repositoryProvider.getUserRepository().save(stretch);
        // createRitualHabit is given the ritual's current habits: an empty list for the first,
        // then what the progress repository holds after water was added.
        UserHabit done = app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), water);
        app.getRitualCreator().createRitualHabit(ritual, app.repositoryProvider.getProgressRepository().findByRitual(ritual.getId()), stretch);
        // Checks in water as complete now, so only stretch stays open today.
        new CheckInProcessor(app.repositoryProvider, new AppDateTime(), app.nowSource).checkIn(done, ritual, ActionType.HABIT_COMPLETE, DateTime.now(), null);

        AddHabitActivity activity = Robolectric.buildActivity(AddHabitActivity.class,
                AddHabitActivity.newIntent(ApplicationProvider.getApplicationContext(), ritual.getId())).setup().get();
        // Waits for both habits; their order is not fixed, so the next line locates stretch.
        for (int i = 0; i < 500 && activity.habitAdapter.items.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Position 0 if the first item is stretch, otherwise 1; for example, items [water,
        // stretch] give 1.
        int position = activity.habitAdapter.items.get(0).content.getUid().equals(stretch.getUid()) ? 0 : 1;
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Removing stretch leaves only water, which is already done today.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.removeHabitButton).performClick();
        // its one habit left is done today, so the ritual is complete, its first day of a streak recorded
        RitualSuccessStatsRepository states = app.repositoryProvider.getTrainingMapper();
        // Polls until both hold: today's state is RITUAL_COMPLETE and the streak record is 1.
        // adjustToDay(now) gives the day argument used for today's state.
        for (int i = 0; i < 500 && (states.getRitualState(ritual.getId(), AppDateTime.adjustToDay(DateTime.now())) != ActionType.RITUAL_COMPLETE || states.getStreakRecord(ritual) != 1); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ActionType.RITUAL_COMPLETE, states.getRitualState(ritual.getId(), AppDateTime.adjustToDay(DateTime.now())));
        assertEquals(1, states.getStreakRecord(ritual));
    }
}
