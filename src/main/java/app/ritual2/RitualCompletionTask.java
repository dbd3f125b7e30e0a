/*
 * Continuation that, once its task ends, hands the task to a RitualCompletionCallback run on the
 * presenter's view, and returns null.
 */
package app.ritual2;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import tasks.Continuation;
import tasks.Task;

public final class RitualCompletionTask implements Continuation {
    public final RitualSyncHandler presenter;
    public final Ritual ritual;
    public final int position;
    public final boolean flag;
    public final UserHabit data;

    public RitualCompletionTask(final RitualSyncHandler alneVel, final Ritual ritual, final int position, final UserHabit userAction) {
        this.presenter = alneVel;
        this.ritual = ritual;
        this.position = position;
        // flag is always false here, so the callback always runs its full follow-up path after
        // showing the completion.
        this.flag = false;
        this.data = userAction;
    }

    @Override
    public final Object then(final Task task) {
        final Ritual ritual = this.ritual;
        final int position = this.position;
        final boolean flag = this.flag;
        final UserHabit data = this.data;
        final RitualCompletionCallback viewAction = new RitualCompletionCallback(position, ritual, data, this.presenter, task, flag);
        // The task is handed over as it is; the callback reads its result when the view action
        // runs.
        this.presenter.runOnView(viewAction);
        return null;
    }
}
