/*
 * View action that reports a finished habit step to analytics and updates the LorviTroView to
 * match. It reads the step outcome from three ValueHolders, so those must be filled before the
 * action runs. It picks the goal UI from the LockState, then, for HABIT_COMPLETE, shows the ritual
 * items when more habits remain and finishes the view.
 */
package app.dispatch2;

import analytics.AnalyticsTracker;

import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.LockState;

import mvp.BasePresenter;

import ritualitems.HabitStepState;

import app.language.LanguageSettingsScreen;

import tasks.ValueHolder;

public final class RitualViewAction implements BasePresenter.ViewAction<LorviTroView> {
    public final UserHabit step;

    public final ActionType completionType;

    /**
     * Boolean passed through to trackHabitCompleted as its last argument.
     */
    public final ValueHolder<Boolean> statusOutput;

    /**
     * Goal handed to showCompletedGoal or showHabitProgress.
     */
    public final ValueHolder<LordeRen> resultOutput;

    public final LorviTroPresenter presenter;

    /**
     * LockState that selects which goal UI is shown, if any.
     */
    public final ValueHolder<LockState> stepOutput;

    /**
     * Wall-clock start of the step in milliseconds, used for the reported duration.
     */
    public final long startTimeMillis;

    public RitualViewAction(LorviTroPresenter presenter, UserHabit step, ActionType completionType,
                            long startTimeMillis, ValueHolder<Boolean> statusOutput,
                            ValueHolder<LockState> stepOutput,
                            ValueHolder<LordeRen> resultOutput) {
        this.presenter = presenter;

        this.step = step;

        this.completionType = completionType;

        this.startTimeMillis = startTimeMillis;

        this.statusOutput = statusOutput;

        this.stepOutput = stepOutput;

        this.resultOutput = resultOutput;
    }

    @Override
    public final void run(LorviTroView view) {
        UserHabit step = this.step;
        ActionType completionType = this.completionType;
        
        final LorviTroView lorviTroView = view;
        final LorviTroPresenter lorviTroPresenter = this.presenter;
        final AnalyticsTracker lorviTroManager = lorviTroPresenter.lorviTroManager;
        final String ritualId = lorviTroPresenter.getScreenName();
        // Duration reported to analytics: a step started at 1000 and run at 4000 reports 3000 ms.
        final long n = System.currentTimeMillis() - this.startTimeMillis;
        final LanguageSettingsScreen screen = lorviTroPresenter.habitReminder;
        screen.finishScreen();
        final Boolean value = Boolean.FALSE;
        final Boolean value2 = this.statusOutput.get();
        lorviTroManager.trackHabitCompleted(ritualId, step, completionType, n, value, value2);

        // A null status shows no goal UI. COMPLETED shows the finished goal; IN_PROGRESS shows
        // progress and tracks the goal's progress.
        if (this.stepOutput.get() != null) {
            if (this.stepOutput.get() == LockState.COMPLETED) {
                lorviTroView.showCompletedGoal(this.resultOutput.get());
            }
            if (this.stepOutput.get() == LockState.IN_PROGRESS) {
                lorviTroView.showHabitProgress(this.resultOutput.get());
                final LordeRen lordeRen = this.resultOutput.get();
                this.presenter.notesLoader.trackProgress(lordeRen);
            }
        }
        if (completionType == ActionType.HABIT_COMPLETE) {
            // Items are shown only when a later habit exists: with 3 habits, currentIndex 1 passes
            // (1 < 2) and index 2 does not; finishView runs in both cases.
            if (lorviTroPresenter.currentIndex < lorviTroPresenter.habits.size() - 1) {
                final Habit habit = step.getHabit();
                final Ritual user = lorviTroPresenter.user;
                final int index = lorviTroPresenter.currentIndex;
                final int size = lorviTroPresenter.habits.size();
                final HabitStepState stepState = new HabitStepState(index, size, habit, user);
                lorviTroView.showRitualItems(lorviTroPresenter.habitProgress.map(stepState), true);
            }
            lorviTroView.finishView();
        }
    }
}
