package app.home;

import co.sylavik.shared.task.TaskCancelledException;
import tasks.Continuation;
import tasks.Task;

public final class TodayPlanTask implements Continuation {
    public final int kind;
    public final TodayPresenter owner;

    public TodayPlanTask(TodayPresenter todayPresenter, int i) {
        this.kind = i;
        this.owner = todayPresenter;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        int i = this.kind;
        TodayPresenter todayPresenter = this.owner;
        switch (i) {
            case 0:
                // A detached view turns the chain into a TaskCancelledException error. Otherwise
                // the task passes through unchanged.
                if (!todayPresenter.isViewAttached()) {
                    return Task.forError(new TaskCancelledException());
                }
                return task;
            case 1:
                todayPresenter.getClass();
                return Task.callInBackground(new PresenterTaskCallable(todayPresenter, 2));
            case 2:
                return todayPresenter.fetchAndDisplayFeed(null);
            default:
                todayPresenter.getClass();
                boolean completed = false;
                // A null result counts as false. The analytics event fires only when the prior
                // task gave true and the plan is completed.
                if (task.getResult() != null ? ((Boolean) task.getResult()).booleanValue() : false) {
                    if (todayPresenter.dravoVioStore.isPlanCompleted()) {
                        completed = true;
                    }
                    if (completed) {
                        todayPresenter.analytics.track("Today Plan Completed");
                    }
                }
                // Autoboxed to Boolean, since continuations return Object.
                return completed;
        }
    }
}
