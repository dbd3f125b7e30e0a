/*
 * Declares the reminder presenter's operations, on a BasePresenter bound to ReminderView. Every
 * method except selectReminders returns a Task, so callers can chain on its completion.
 */
package app.habit.create;

import co.sylavik.shared.data.Habit;

import java.util.ArrayList;

import mvp.BasePresenter;


import tasks.Task;

public abstract class ReminderPresenterBase extends BasePresenter<ReminderView> {
    public abstract void selectReminders(ReminderSource reminderProvider, String str);

    public abstract Task saveHabit(Habit habit, ArrayList arrayList, ArrayList arrayList2);

    public abstract Task<Boolean> isHabitValid(Habit habit);

    public abstract Task<Void> scheduleReminders(String str, String str2, ReminderSource reminderProvider);

    public abstract Task loadReminders(ReminderSource reminderProvider, String str);
}
