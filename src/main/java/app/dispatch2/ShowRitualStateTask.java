/*
 * Continuation that splits a finished step into view work and the next task. It ignores the
 * incoming task, queues a RitualViewAction carrying the step, the timing and the outcome holders,
 * and returns whatever finishHabitFlow produces from the completion type and flag holders.
 */
package app.dispatch2;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.LockState;

import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

public final class ShowRitualStateTask implements Continuation {
    public final ActionType completionType;

    public final ValueHolder<Boolean> statusOutput;

    /**
     * Read once in then() and handed to finishHabitFlow, so it must be set before then() runs.
     */
    public final ValueHolder<ActionType> completionOutput;

    public final UserHabit step;

    public final LorviTroPresenter presenter;

    public final ValueHolder<LockState> stepOutput;

    public final ValueHolder<LordeRen> resultOutput;

    public final long startTimeMillis;

    /**
     * Second argument to finishHabitFlow, read at the same moment.
     */
    public final ValueHolder<Boolean> enabledOutput;

    public ShowRitualStateTask(LorviTroPresenter presenter, UserHabit step, ActionType completionType,
                               long startTimeMillis,
                               ValueHolder<Boolean> statusOutput,
                               ValueHolder<LockState> stepOutput,
                               ValueHolder<LordeRen> resultOutput,
                               ValueHolder<ActionType> completionOutput,
                               ValueHolder<Boolean> enabledOutput) {
        this.presenter = presenter;

        this.step = step;

        this.completionType = completionType;

        this.startTimeMillis = startTimeMillis;

        this.statusOutput = statusOutput;

        this.stepOutput = stepOutput;

        this.resultOutput = resultOutput;

        this.completionOutput = completionOutput;

        this.enabledOutput = enabledOutput;
    }

    @Override
    public final Object then(final Task task2) {
        UserHabit step = this.step;
        ActionType completionType = this.completionType;
        long startTimeMillis = this.startTimeMillis;
        ValueHolder<Boolean> statusOutput = this.statusOutput;
        ValueHolder<LockState> stepOutput = this.stepOutput;
        ValueHolder<LordeRen> resultOutput = this.resultOutput;

        LorviTroPresenter presenter = this.presenter;
        
        presenter.getClass();
        // The holders are passed, not their values, so RitualViewAction reads them whenever it
        // runs; the two given to finishHabitFlow are read right here.
        presenter.withView(new RitualViewAction(presenter, step, completionType, startTimeMillis,
                statusOutput, stepOutput, resultOutput));
        
        // The returned value becomes this continuation's result for the next step in the chain.
        return this.presenter.finishHabitFlow(this.completionOutput.get(), this.enabledOutput.get());
    }
}
