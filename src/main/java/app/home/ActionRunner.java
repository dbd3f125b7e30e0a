/*
 * Task continuation for the today presenter in which the kind picks the follow-up step. Kind 0
 * returns the presenter's refreshFeed result as the continuation's value. Any other kind posts a
 * view action and returns null.
 */
package app.home;

import app.callbacks4.ActionHandler;
import tasks.Continuation;
import tasks.Task;

public final class ActionRunner implements Continuation {
    public final int kind;
    public final TodayPresenter owner;

    public ActionRunner(TodayPresenter todayPresenter, int n) {
        this.kind = n;
        this.owner = todayPresenter;
    }

    @Override
    public final Object then(Task task) {
        TodayPresenter todayPresenter = this.owner;
        switch (this.kind) {
            case 0:
                return todayPresenter.refreshFeed();
            case 1: {
                todayPresenter.withView(new AlarmEnabler(todayPresenter));
                return null;
            }
            default: {
                // Every kind other than 0 and 1 posts ActionHandler 26.
                todayPresenter.withView(new ActionHandler(26));
                return null;
            }
        }
    }
}
