/*
 * Declares the operations that the habit-creation presenter offers, on a BasePresenter bound to
 * CreateHabitView. CreateHabitPresenter gives them their behavior.
 */
package app.habit.create;

import challenge.card.ChallengeCardState;



import mvp.BasePresenter;

public abstract class CreateHabitPresenterBase extends BasePresenter<CreateHabitView> {
    public abstract void setName(String name);

    public abstract void setDescription(String description);

    public abstract void loadHabit(ReminderSource reminderSource, ReminderSource sourceFunction, String str);

    /**
     * The implementation passes the second string to HabitCreateTask as its reminder key and the
     * first as the habit name.
     */
    public abstract void createHabit(String str, String str2, ReminderSource reminderSource, ReminderSource sourceFunction);

    public abstract void onDone();

    public abstract void loadSuggestion(ReminderSource reminderSource, ReminderSource sourceFunction, String str);

    public abstract void setDuration(int i);

    public abstract void refreshPowerUps();

    public abstract void addReminder(ChallengeCardState challengeCardState);
}
