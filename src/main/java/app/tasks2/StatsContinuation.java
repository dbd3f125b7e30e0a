package app.tasks2;

import app.challenge6.DailyPledgeScreenTask;

import org.joda.time.DateTime;

import ritual.RitualStatsPresenter;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

/**
 * Runs after StatsLoadTask has filled its four sources: hands their results, with the day the
 * stats start on, to the stats view through DailyPledgeScreenTask.
 */
public final class StatsContinuation implements Continuation {
    public final RitualStatsPresenter presenter;
    public final TaskCompletionSource ritualProgressResult;
    public final DateTime today;
    public final TaskCompletionSource progressResult;
    public final TaskCompletionSource statsResult;
    public final TaskCompletionSource creedUnlockedResult;
    public final int kind;

    public StatsContinuation(RitualStatsPresenter presenter, TaskCompletionSource ritualProgressResult, DateTime today,
                             TaskCompletionSource progressResult, TaskCompletionSource statsResult,
                             TaskCompletionSource creedUnlockedResult, int kind) {
        this.presenter = presenter;
        this.ritualProgressResult = ritualProgressResult;
        this.today = today;
        this.progressResult = progressResult;
        this.statsResult = statsResult;
        this.creedUnlockedResult = creedUnlockedResult;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // A source the load left unset gives a null value, which the view action treats as empty.
        presenter.withView(new DailyPledgeScreenTask(presenter,
                resultOf(ritualProgressResult),
                resultOf(progressResult),
                resultOf(statsResult),
                resultOf(creedUnlockedResult),
                today,
                kind));
        return null;
    }

    private static ValueHolder resultOf(TaskCompletionSource source) {
        return new ValueHolder<>(source.getTask().getResult());
    }
}
