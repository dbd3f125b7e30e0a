package ritual;

import app.coaching4.ContinuationTask;
import mvp.BasePresenter;
import app.ritual6.AlneVel;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

import co.sylavik.shared.util.RuntimeAssert;

import org.joda.time.DateTime;

/**
 * Continuation reused by two chains and picked by mode. Mode 0 must run on a background thread
 * after the antecedent task. It completes three sources with that task's String result, the
 * current streak and the record streak. It then returns the status computed for the given time
 * moved back by the ritualSettings value in hours. Any other mode passes the three sources, plus
 * the source given as argument, to a ContinuationTask through the presenter's withView, and
 * returns null.
 */
public final class ProgressContinuation implements Continuation<String, Object> {

    public final BasePresenter presenter;
    public final TaskCompletionSource task1;
    public final TaskCompletionSource task2;
    public final TaskCompletionSource task3;
    public final int mode;
    public final Object argument;

    public ProgressContinuation(BasePresenter presenter, TaskCompletionSource task1,
                                TaskCompletionSource task2, TaskCompletionSource task3, Object argument, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.task1 = task1;
        this.task2 = task2;
        this.task3 = task3;
        this.argument = argument;
    }

    @Override
    public Object then(Task result) {
        RitualStatsPresenter presenter1;
        BasePresenter basePresenter;
        DateTime now;
        switch (mode) {
            case 0:
                // Mode 0 requires the presenter to be a RitualStatsPresenter and the argument to
                // be the DateTime the chain started with; other types fail with
                // ClassCastException.
                presenter1 = (RitualStatsPresenter) presenter;
                now = (DateTime) argument;
                RuntimeAssert.assertInBackground();
                task1.setResult((String) result.getResult());
                task2.setResult(presenter1.database.getTrainingMapper().getCurrentStreak());
                task3.setResult(presenter1.database.getTrainingMapper().getRecordStreak());

                final DateTime dateTime = now.minusHours(presenter1.ritualSettings.getValue());

                return presenter1.threadScheduler.computeStatus(dateTime);
            default:
                // Here the presenter must be an AlneVel and the argument a TaskCompletionSource.
                basePresenter = (AlneVel) presenter;
                TaskCompletionSource stringTask = task1;
                TaskCompletionSource firstIntTask = task2;
                TaskCompletionSource secondIntTask = task3;
                TaskCompletionSource task = (TaskCompletionSource) argument;
                basePresenter.withView(new ContinuationTask(basePresenter, stringTask,
                        firstIntTask, secondIntTask, task, 3));
                break;
        }
        return null;
    }
}
