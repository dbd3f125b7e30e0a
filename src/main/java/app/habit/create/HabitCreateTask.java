/*
 * Builds a new custom Habit on a background thread for CreateHabitPresenter.createHabit. The habit
 * gets a fresh uid, the current time as both its created and updated time, its name with null
 * turned into an empty string, and a countdown value from remote config. If a reminder matches the
 * key through StringMatchPredicate, the first such reminder is applied to the habit through an
 * ActionConsumer. Before returning the habit, the task records in the shared ValueHolder whether a
 * habit with this name already exists; the UI-thread continuation receives that holder.
 */
package app.habit.create;

import co.sylavik.app.deeplink.handler.StringMatchPredicate;
import co.sylavik.shared.data.Habit;


import app.datetime.DateTimes;

import app.scene.AssetRegistry;

import java.util.Optional;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import tasks.ValueHolder;

import text.StringUtils;

import app.today2.ActionConsumer;

public final class HabitCreateTask implements Callable {
    public final CreateHabitPresenter presenter;
    public final ReminderSource reminderSource;
    public final String reminderKey;
    public final String habitName;
    public final ValueHolder existsResult;

    public HabitCreateTask(CreateHabitPresenter createHabitPresenter, ReminderSource reminderSource, String str, String str2, ValueHolder taskCompletionSource) {
        this.presenter = createHabitPresenter;
        this.reminderSource = reminderSource;
        this.reminderKey = str;
        this.habitName = str2;
        this.existsResult = taskCompletionSource;
    }

    @Override
    public final Object call() {
        CreateHabitPresenter createHabitPresenter = this.presenter;
        ReminderSource reminderSource = this.reminderSource;
        String str = this.reminderKey;
        String str2 = this.habitName;
        ValueHolder taskCompletionSource = this.existsResult;
        // configured duration is in minutes, stored in milliseconds
        int intValue = createHabitPresenter.tracker.getIntegerOrDefault("config_habit_duration", 10).intValue() * 60 * 1000;
        DateTime now = DateTimes.now();
        // Only the first match is used. If nothing matches, the Optional is empty and no reminder
        // is applied.
        Optional findFirst = reminderSource.getReminders().stream().filter(new StringMatchPredicate(str, 10)).findFirst();
        Habit habit = new Habit();
        habit.set(Habit.uid, AssetRegistry.randomUid());
        habit.setCreatedAt(now);
        habit.setUpdatedAt(now);
        String normalize = StringUtils.nullToEmpty(str2);
        habit.set(Habit.name, normalize);
        habit.set(Habit.countDownEnabled, Boolean.valueOf(intValue != 0));
        habit.set(Habit.countDownValue, Integer.valueOf(intValue));
        habit.set(Habit.isCustom, Boolean.TRUE);
        findFirst.ifPresent(new ActionConsumer(habit, 8));
        // The existence check uses the raw name str2, not the normalized one, and passes null as
        // the uid.
        Boolean existsByUidAndName = createHabitPresenter.repository.existsByUidAndName(str2, null);
        taskCompletionSource.set(existsByUidAndName);
        return habit;
    }
}
