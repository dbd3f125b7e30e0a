/*
 * Callbacks the habit-creation presenter calls on its screen: showing a habit, its details and
 * info, reminders, power-ups visibility, a title or an error, and finishing.
 */
package app.habit.create;

import co.sylavik.shared.data.Habit;

import java.util.ArrayList;

import mvp.View;

public interface CreateHabitView extends View {
    void finish();

    void showError();

    void showHabit(Habit habit);

    void showHabitDetails(Habit habit);

    void showHabitInfo(Habit habit, boolean z);

    void showPowerUpsVisible(boolean z);

    void showReminders(ArrayList arrayList);

    void showTitle(String str);
}
