package co.sylavik.app;

import app.dailycheck.CheckInProcessor;
import app.datetime.AppDateTime;
import app.di3.AppComponent;
import app.scene.AssetRegistry;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.RitualType;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;

/**
 * A morning ritual with one habit, put there five days before today as the add habit screen does,
 * and its check-ins as the home screen records them: skipped four days ago, done the three days
 * after. The clock is left at noon of today (the tests reset it).
 */
public final class RitualHistory {
    public final Ritual ritual = morningRitual();
    public final UserHabit habit;
    public final CheckInProcessor checkIns;

    public RitualHistory(AppComponent app, DateTime today) {
        DateTimeUtils.setCurrentMillisFixed(today.minusDays(5).getMillis());
        app.repositoryProvider.getEventRepository().save(ritual);
        Habit drinkWater = customHabit("Drink water");
        app.repositoryProvider.getUserRepository().save(drinkWater);
        habit = app.getRitualCreator().createRitualHabit(ritual, new ArrayList<>(), drinkWater);
        checkIns = new CheckInProcessor(app.repositoryProvider, new AppDateTime(), app.nowSource);
        for (int daysAgo = 4; daysAgo >= 1; daysAgo--) {
            DateTimeUtils.setCurrentMillisFixed(today.minusDays(daysAgo).getMillis());
            checkIns.checkIn(habit, ritual, daysAgo == 4 ? ActionType.HABIT_SKIP : ActionType.HABIT_COMPLETE, DateTime.now(), null);
        }
        DateTimeUtils.setCurrentMillisFixed(today.getMillis());
    }

    /** A morning ritual as the first run makes it, with the header it gives (OnboardingStrings.getDefaultImage); not saved. */
    public static Ritual morningRitual() {
        Ritual ritual = new Ritual();
        ritual.set(Ritual.nameProperty, "Morning Ritual");
        ritual.setType(RitualType.MORNING);
        ritual.set(Ritual.imageProperty, "ritualHeader://morning");
        return ritual;
    }

    /** A custom habit as the create habit screen makes it; not saved. */
    public static Habit customHabit(String name) {
        Habit habit = new Habit();
        habit.set(Habit.uid, AssetRegistry.randomUid());
        habit.setCreatedAt(DateTime.now());
        habit.setUpdatedAt(DateTime.now());
        habit.set(Habit.name, name);
        habit.set(Habit.isCustom, Boolean.TRUE);
        return habit;
    }

    /** Done today as well. */
    public void doneToday() {
        checkIns.checkIn(habit, ritual, ActionType.HABIT_COMPLETE, DateTime.now(), null);
    }
}
