package app.home;

import co.sylavik.shared.util.Action;
import home.items.CurrentRitualItem;
import app.discussion.model.PostModel;
import tasks.Task;
import app.ritual4.RitualCallTask;

public final class DeferredAction implements Action {
    public final int kind;
    public final TodayPresenter owner;
    public final Object payload;

    public DeferredAction(TodayPresenter todayPresenter, Object object, int n) {
        this.kind = n;
        this.owner = todayPresenter;
        this.payload = object;
    }

    @Override
    public final void invoke() {
        TodayPresenter todayPresenter = this.owner;
        Object object = this.payload;
        // Kind 0 expects a current ritual item payload and any other kind a post, or the
        // cast throws. The returned task is dropped, so its result or error is not observed here.
        switch (this.kind) {
            case 0: {
                CurrentRitualItem currentRitualItem = (CurrentRitualItem) object;
                Task.call(new TaskDispatcher(1, todayPresenter, currentRitualItem));
                return;
            }
            default: {
                PostModel ritualCall = (PostModel) object;
                Task.call(new RitualCallTask(2, todayPresenter, ritualCall));
                return;
            }
        }
    }
}
