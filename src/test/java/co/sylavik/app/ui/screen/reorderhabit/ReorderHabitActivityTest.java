package co.sylavik.app.ui.screen.reorderhabit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;
import app.scene.AssetRegistry;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReorderHabitActivityTest {

    @Test
    public void listsTheRitualsHabits() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        // the header the first run gives a morning ritual (OnboardingStrings.getDefaultImage)
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        // a custom habit as the create habit screen makes it, put in the ritual by the ritual creator
        Habit habit = new Habit();
        habit.set(Habit.uid, AssetRegistry.randomUid());
        habit.setCreatedAt(DateTime.now());
        habit.setUpdatedAt(DateTime.now());
        habit.set(Habit.name, "Drink water");
        habit.set(Habit.isCustom, Boolean.TRUE);
        app.repositoryProvider.getUserRepository().save(habit);
        app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReorderHabitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("ritualId", ritual.getId());
        intent.putExtras(bundle);

        ReorderHabitActivity activity = Robolectric.buildActivity(ReorderHabitActivity.class, intent).setup().get();
        ReorderHabitFragment fragment = (ReorderHabitFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (int i = 0; i < 100 && fragment.adapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals("Drink water", ((co.sylavik.shared.data.UserHabit) fragment.adapter.habits.get(0)).getName());
    }
}
