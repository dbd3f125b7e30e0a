/*
 * Links presenter task chains, with the mode choosing the step. Mode 0 casts the finished task's
 * result to a Ritual and returns loadData's task, so loadHabitsByType can chain through
 * continueWithTask. Any other mode passes the finished task to the view and returns null, as
 * startSync's tip branch uses it.
 */
package app.ritual5;

import co.sylavik.shared.data.Ritual;

import tasks.Continuation;
import tasks.Task;

import app.presenter3.ViewUpdate;

public final class RitualDataFunction implements Continuation {
    public final int mode;
    public final DrariDorPresenter presenter;

    public RitualDataFunction(DrariDorPresenter detailPresenter, int modeValue) {
        this.mode = modeValue;
        this.presenter = detailPresenter;
    }

    @Override
    public final Object then(Task task) {
        int i = this.mode;
        DrariDorPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                presenter.getClass();
                // A null result reaches loadData, which throws when it logs the ritual's name.
                Ritual ritual = (Ritual) task.getResult();
                return presenter.loadData(ritual);
            default:
                presenter.getClass();
                presenter.runOnView(new ViewUpdate(8, task));
                return null;
        }
    }
}
