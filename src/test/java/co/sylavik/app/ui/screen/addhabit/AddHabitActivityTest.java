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
        Intent intent = AddHabitActivity.newIntent(ApplicationProvider.getApplicationContext(), ritual.getId());

        AddHabitActivity activity = Robolectric.buildActivity(AddHabitActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.habitAdapter.items.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, activity.habitAdapter.items.size());
        assertEquals("Drink water", activity.habitAdapter.items.get(0).content.getName());

        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addHabitButton).performClick();
        for (int i = 0; i < 500 && !app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()));
    }
}
