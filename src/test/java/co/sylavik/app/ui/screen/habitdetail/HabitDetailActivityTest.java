package co.sylavik.app.ui.screen.habitdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
        for (int i = 0; i < 500 && activity.habit == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Drink water", title.getText().toString());

        activity.findViewById(R.id.addHabitButton).performClick();
        for (int i = 0; i < 500 && !app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(app.repositoryProvider.getProgressRepository().existsHabit(ritual.getId(), habit.getUid()));
    }
}
