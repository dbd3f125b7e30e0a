/*
 * Seeds the three daily rituals and a custom habit, then opens CreateMedActivity for that habit.
 * The test ticks the morning and evening check boxes by touches where they are drawn, then saves.
 * It checks that the progress repository then holds exactly one entry named Vitamin D under each
 * of those two rituals. The afternoon ritual is seeded but neither ticked nor checked. Loading and
 * saving are awaited by loops of up to 500 sleeps of 20 ms that drain the main looper.
 */
package co.sylavik.app.ui.screen.createhabit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.di3.AppComponent;

import co.sylavik.app.FirstStart;
import co.sylavik.app.R;
import co.sylavik.app.RitualHistory;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.RitualType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CreateMedActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void medicineTickedInTheMorningAndEveningIsStoredInBoth() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        // the three rituals of the day, as the first run leaves them (LordeRenInitializer.createAlarms)
        for (RitualType type : new RitualType[] {RitualType.MORNING, RitualType.AFTERNOON, RitualType.EVENING}) {
            Ritual ritual = new Ritual();
            // Each ritual's name is its enum constant's name, such as MORNING.
            ritual.set(Ritual.nameProperty, type.name());
            ritual.setType(type);
            // the header the first run gives each ritual (OnboardingStrings.getDefaultImage)
            ritual.set(Ritual.imageProperty, "ritualHeader://" + type.name().toLowerCase());
            app.repositoryProvider.getEventRepository().save(ritual);
        }
        // a custom habit as the create habit screen makes it
        Habit habit = RitualHistory.customHabit("Vitamin D");
        // The habit is stored before the intent is built, because the screen receives only its
        // uid.
        app.repositoryProvider.getUserRepository().save(habit);
        // as the add habit list opens a habit outside a ritual
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateMedActivity.class);
        intent.putExtra("habitId", habit.getUid());

        CreateMedActivity activity = Robolectric.buildActivity(CreateMedActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.habitNameEditText);
        // Waits for the screen to load the habit and put its name in the field.
        for (int i = 0; i < 500 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("Vitamin D", name.getText().toString());

        // taken in the morning and the evening: both ticked where they are drawn, then saved
        FirstStart.tapWhereDrawn(activity.findViewById(R.id.morningRitualCheckbox));
        FirstStart.tapWhereDrawn(activity.findViewById(R.id.eveningRitualCheckbox));
        shadowOf(activity).clickMenuItem(R.id.action_done);
        // The rituals exist from the seeding above, so looking them up before the save completes
        // still gives the ids needed afterwards.
        Ritual morning = app.repositoryProvider.getEventRepository().findByType(RitualType.MORNING);
        Ritual evening = app.repositoryProvider.getEventRepository().findByType(RitualType.EVENING);
        // Finishing marks the save as done, with a limit of about ten seconds.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(activity.isFinishing());
        List<UserHabit> inMorning = app.repositoryProvider.getProgressRepository().findByRitual(morning.getId());
        // Exactly one entry per ritual also rules out the habit being stored twice under the same
        // ritual.
        assertEquals(1, inMorning.size());
        assertEquals("Vitamin D", inMorning.get(0).getName());
        List<UserHabit> inEvening = app.repositoryProvider.getProgressRepository().findByRitual(evening.getId());
        assertEquals(1, inEvening.size());
        assertEquals("Vitamin D", inEvening.get(0).getName());
    }
}
