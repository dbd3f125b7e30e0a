/*
 * Applies a chosen countdown value to the habit handed in by CreateHabitPresenter.useHabit, then
 * refreshes the screen.
 */
package app.habit.create;

import co.sylavik.shared.data.Habit;

import java.util.function.Consumer;

import uimodel.UiModelMapper;

public final class DurationConsumer implements Consumer {
    public final CreateHabitPresenter presenter;
    public final int value;

    public DurationConsumer(CreateHabitPresenter createHabitPresenter, int i) {
        this.presenter = createHabitPresenter;
        this.value = i;
    }

    @Override
    public final void accept(Object obj) {
        CreateHabitPresenter createHabitPresenter = this.presenter;
        int i = this.value;
        Habit habit = (Habit) obj;
        createHabitPresenter.getClass();
        // The countdown is enabled exactly when the value is nonzero. A value of 0 stores 0 with
        // the countdown off; a value of 5 stores 5 with it on.
        boolean z = false;
        if (i != 0) {
            z = true;
        }
        habit.set(Habit.countDownValue, Integer.valueOf(i));
        habit.set(Habit.countDownEnabled, Boolean.valueOf(z));
        // This reassigns the same habit that useHabit handed in. It then re-evaluates power-ups
        // and dispatches a UiModelMapper view action, in that order.
        createHabitPresenter.habit = habit;
        createHabitPresenter.updatePremiumPowerUps();
        createHabitPresenter.dispatch(new UiModelMapper(13));
    }
}
