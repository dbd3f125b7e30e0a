/*
 * Continuation for the today feed task. On failure it logs the error, passes it to the presenter's
 * onError with false, and returns the NotificationEvent singleton in place of a result. Otherwise
 * it passes the task's result through.
 */
package app.home;

import co.sylavik.shared.Ln;
import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;

/** Ends a feed load: a failure is logged and handed to the presenter's onError. */
public final class FeedResultCallback implements Continuation {
    public final TodayPresenter presenter;
    public final int kind;

    public FeedResultCallback(TodayPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            Ln.e("TodayPresenter", task.getError(), "Failed to load today feed");
            presenter.onError(task.getError(), false);
            return NotificationEvent.INSTANCE;
        }
        return task.getResult();
    }
}
