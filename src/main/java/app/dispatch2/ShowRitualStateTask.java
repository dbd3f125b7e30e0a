package app.dispatch2;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.LockState;

import tasks.Continuation2;
import tasks.Task2;
import tasks.TaskCompletionSource2;

/**
 * Continuation that shows a step's outcome and then finishes the habit. It reads completionOutput
 * and enabledOutput synchronously, so whatever completes them must finish before execute runs.
 */
public final class ShowRitualStateTask implements Continuation2 {
    public final ActionType completionType;

    public final TaskCompletionSource2<Boolean> statusOutput;

    public final TaskCompletionSource2<ActionType> completionOutput;

    public final UserHabit step;

    public final LorviTroPresenter presenter;

    public final TaskCompletionSource2<LockState> stepOutput;

    public final TaskCompletionSource2<LordeRen> resultOutput;

    public final long startTimeMillis;

    public final TaskCompletionSource2<Boolean> enabledOutput;

    public ShowRitualStateTask(LorviTroPresenter presenter, UserHabit step, ActionType completionType,
                               long startTimeMillis,
                               TaskCompletionSource2<Boolean> statusOutput,
                               TaskCompletionSource2<LockState> stepOutput,
                               TaskCompletionSource2<LordeRen> resultOutput,
                               TaskCompletionSource2<ActionType> completionOutput,
                               TaskCompletionSource2<Boolean> enabledOutput) {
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
    public final Object execute(final Task2 task2) {
        UserHabit step = this.step;
        ActionType completionType = this.completionType;
        long startTimeMillis = this.startTimeMillis;
        TaskCompletionSource2<Boolean> statusOutput = this.statusOutput;
        TaskCompletionSource2<LockState> stepOutput = this.stepOutput;
        TaskCompletionSource2<LordeRen> resultOutput = this.resultOutput;

        LorviTroPresenter presenter = this.presenter;
        
        presenter.getClass();
        // The view action receives the sources themselves and reads their results only when the
        // view runs it.
        presenter.withView(new RitualViewAction(presenter, step, completionType, startTimeMillis,
                statusOutput, stepOutput, resultOutput));
        
        // finishHabit's return value becomes this continuation's result, so the chain continues
        // with it.
        return this.presenter.finishHabit(this.completionOutput.getResult(), this.enabledOutput.getResult());
    }
}
