/*
 * Callbacks the reminder flow calls on its screen: closing, and showing habit details, premium
 * state, reminders and times of day.
 */
package app.habit.create;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.enums.RitualType;

import java.util.ArrayList;
import java.util.List;

import mvp.View;

public interface ReminderView extends View {
    void close();

    void showHabitDetails(Habit habit);

    void showPremium(boolean z);

    void showReminders(ArrayList arrayList);

    void showTimeOfDay(List<RitualType> list);
}
