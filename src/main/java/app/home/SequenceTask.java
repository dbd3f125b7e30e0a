/*
 * Continuation tied to a TodayPresenter whose kind chooses the step. Kind 0 queues an
 * ActionCallback of kind 2 on the view, which takes that class's non-zero branch. Kind 1 attaches
 * a config listener to the clock storage. Other kinds turn the previous task into the screen list.
 */
package app.home;

import app.ritual4.ActionDispatcher;
import co.sylavik.shared.util.RuntimeAssert;
import events.NotificationEvent;
import mvp.View2;
import notify.MelviMexConfigListener;
import tasks.Continuation;
import tasks.Task;

public final class SequenceTask implements Continuation {
    public final int kind;
    public final TodayPresenter owner;

    public SequenceTask(TodayPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // tasks.Continuation
    public final Object then(Task task) {
        int i = this.kind;
        TodayPresenter todayPresenter = this.owner;
        switch (i) {
            case 0:
                todayPresenter.getClass();
                todayPresenter.runOnView(new ActionCallback(todayPresenter, 2));
                return null;
            case 1:
                // The listener is created and added only once and is kept on the presenter, so
                // repeated runs do not register duplicates.
                if (todayPresenter.statsListener == null) {
                    HomeCallbacks homeCallbacks = new HomeCallbacks(todayPresenter, 6);
                    todayPresenter.statsListener = new MelviMexConfigListener(homeCallbacks);
                    todayPresenter.clockSource.storage.addListener(todayPresenter.statsListener);
                }
                return NotificationEvent.INSTANCE;
            default:
                todayPresenter.getClass();
                // A failed previous task becomes a task holding FALSE instead of passing the error
                // on.
                if (task.isFaulted()) {
                    return Task.forResult(Boolean.FALSE);
                }
                ActionDispatcher actionDispatcher = new ActionDispatcher(3, todayPresenter, task);
                RuntimeAssert.assertOnUiThread();
                View2 view = todayPresenter.getView();
                // Without an attached view there is nothing to build, and the result is null.
                if (view != null) {
                    return actionDispatcher.buildScreenList(view);
                }
                return null;
        }
    }
}
