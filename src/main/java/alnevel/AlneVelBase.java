/*
 * Declares the presenter contract for RitualView that AlneVel implements: asynchronous ritual and
 * habit loading, saving, clearing, and the warning-preference setter. Most operations return a
 * Task so callers can chain on completion, while showRitualMessage and setIgnoreWarning return
 * nothing.
 */
package alnevel;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.UserHabit;

import mvp.BasePresenter;
import tasks.Task;

public abstract class AlneVelBase extends BasePresenter<RitualView> {

    public abstract Task<Void> addHabit(String skillId, String habitName, String longHabitName);

    public abstract void setIgnoreWarning(Boolean ignoreWarning);

    public abstract Task<UserHabit> loadHabits(String categoryId, boolean opposite);

    public abstract Task<Void> saveRitual(Habit habit);

    public abstract void showRitualMessage(String id);

    public abstract Task<UserHabit> loadHabitsForRitual(Habit ritual, boolean isCheckingProhibit);


    public abstract Task<Void> loadRitualForTime(long timestampId);

    public abstract Task<Void> clearRitual();
}
