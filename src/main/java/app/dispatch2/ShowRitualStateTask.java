package app.dispatch2;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.ActionType;
import co.sylavik.shared.data.enums.LockState;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Continuation that shows a step's outcome and then finishes the habit. It reads completionOutput
 * and enabledOutput synchronously, so whatever completes them must finish before execute runs.
 */
public final class ShowRitualStateTask implements Continuation {
    public final ActionType completionType;

    public final TaskCompletionSource<Boolean> statusOutput;

    public final TaskCompletionSource<ActionType> completionOutput;

    public final UserHabit step;

    public final LorviTroPresenter presenter;

    public final TaskCompletionSource<LockState> stepOutput;

    public final TaskCompletionSource<LordeRen> resultOutput;

    public final long startTimeMillis;

    public final TaskCompletionSource<Boolean> enabledOutput;

    public ShowRitualStateTask(LorviTroPresenter presenter, UserHabit step, ActionType completionType,
                               long startTimeMillis,
                               TaskCompletionSource<Boolean> statusOutput,
                               TaskCompletionSource<LockState> stepOutput,
                               TaskCompletionSource<LordeRen> resultOutput,
                               TaskCompletionSource<ActionType> completionOutput,
                               TaskCompletionSource<Boolean> enabledOutput) {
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
        TaskCompletionSource<Boolean> statusOutput = this.statusOutput;
        TaskCompletionSource<LockState> stepOutput = this.stepOutput;
        TaskCompletionSource<LordeRen> resultOutput = this.resultOutput;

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
