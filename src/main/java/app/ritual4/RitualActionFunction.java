package app.ritual4;

import mvp.BasePresenter;
import app.cyvonia.CallbackDispatcher;
import tasks.Continuation;
import tasks.Task;

import co.sylavik.shared.data.Ritual;

/**
 * Once the task completes, hands the ritual to the view. Type 0 uses CallbackDispatcher code 21,
 * and any other type uses ActionDispatcher code 0. The task's own result is never read; a failed
 * task passes its error on and the view is told nothing.
 */
public final class RitualActionFunction implements Continuation {

    public final HabitsInteractor owner;

    public final Ritual ritual;

    public final int type;

    public RitualActionFunction(HabitsInteractor owner, Ritual ritual, int type) {
        this.type = type;
        this.owner = owner;
        this.ritual = ritual;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            throw task.getError();
        }
        switch (this.type) {
            case 0:
                BasePresenter presenter = this.owner;
                presenter.runOnView(new CallbackDispatcher(21, presenter, this.ritual));
                return null;
            default:
                BasePresenter actionPresenter = this.owner;
                actionPresenter.runOnView(new ActionDispatcher(0, actionPresenter, this.ritual));
                return null;
        }
    }
}
