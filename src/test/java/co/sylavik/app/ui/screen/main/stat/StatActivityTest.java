package co.sylavik.app.ui.screen.main.stat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.dailycheck.CheckInProcessor;
import app.datetime.AppDateTime;
import app.di3.AppComponent;
import app.scene.AssetRegistry;

import co.sylavik.app.R;
import co.sylavik.app.SylaVikApplication;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.RitualType;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StatActivityTest {

    @After
    public void systemClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void showsTheWeeksSuccessRateOfTheStoredHistory() throws Exception {
        AppComponent app = SylaVikApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        app.onboardingCompleted.setValue(true);
        DateTime today = DateTime.now().withTimeAtStartOfDay().plusHours(12);
        // five days ago: a morning ritual with one habit, as the add habit screen puts it there
        DateTimeUtils.setCurrentMillisFixed(today.minusDays(5).getMillis());
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        app.repositoryProvider.getEventRepository().save(ritual);
        Habit habit = new Habit();
        habit.set(Habit.uid, AssetRegistry.randomUid());
        habit.setCreatedAt(DateTime.now());
        habit.setUpdatedAt(DateTime.now());
        habit.set(Habit.name, "Drink water");
        habit.set(Habit.isCustom, Boolean.TRUE);
        app.repositoryProvider.getUserRepository().save(habit);
        UserHabit userHabit = app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), habit);
        // one day skipped, then three days done
        CheckInProcessor checkIns = new CheckInProcessor(app.repositoryProvider, new AppDateTime(), app.nowSource);
        for (int daysAgo = 4; daysAgo >= 1; daysAgo--) {
            DateTimeUtils.setCurrentMillisFixed(today.minusDays(daysAgo).getMillis());
            checkIns.checkIn(userHabit, ritual, daysAgo == 4 ? ActionType.HABIT_SKIP : ActionType.HABIT_COMPLETE, DateTime.now(), null);
        }
        DateTimeUtils.setCurrentMillisFixed(today.getMillis());

        // the week's rate: 3 of the last 7 days done
        assertEquals("42%", weeksRateShown());

        // done today as well: 4 of 7
        checkIns.checkIn(userHabit, ritual, ActionType.HABIT_COMPLETE, DateTime.now(), null);
        assertEquals("57%", weeksRateShown());
    }

    private static String weeksRateShown() throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), StatActivity.class);
        StatActivity activity = Robolectric.buildActivity(StatActivity.class, intent).setup().get();
        StatFragment stats = (StatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.stat_screen_container);
        for (int i = 0; i < 100 && stats.ritualsSuccessRateList.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return ((TextView) stats.ritualsSuccessRateList.getChildAt(0).findViewById(R.id.habitProgressTextView)).getText().toString();
    }
}
