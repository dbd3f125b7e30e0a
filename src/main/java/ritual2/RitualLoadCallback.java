/*
 * Continuation over a loaded Ritual whose taskId picks the branch. Id 0 stores the result in the
 * presenter and returns the Task of a new loadRitual() call. Any other id runs a
 * MultiActionHandler on the view and returns null.
 */
package ritual2;

import app.callbacks4.MultiActionHandler;

import co.sylavik.shared.data.Ritual;

import tasks.Continuation;
import tasks.Task;

public final class RitualLoadCallback implements Continuation<Ritual, Task<Void>> {
    public final AlneVelImpl presenter;
    public final int taskId;

    public RitualLoadCallback(AlneVelImpl presenter, int taskId) {
        this.taskId = taskId;
        this.presenter = presenter;
    }

    @Override
    public Task<Void> then(Task<Ritual> task) {
        switch (taskId) {
            case 0:
                presenter.ritual = task.getResult();
                return presenter.loadRitual();
            default:
                presenter.runOnView(new MultiActionHandler(presenter, 11));
                return null;
        }
    }
}
