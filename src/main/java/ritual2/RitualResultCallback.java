/*
 * Ends AlneVelImpl's background actions on the view. Id 0 (scheduleReminder) runs SwitchCallback,
 * id 1 (snoozeRitual) runs ActionDispatcher, and any other id, such as deleteRitual's 2, runs
 * ShareTaskCallback. It never reads the task and always returns null.
 */
package ritual2;

import app.cyvonia.ActionDispatcher;
import app.presenter2.SwitchCallback;
import app.share2.ShareTaskCallback;

import tasks.Continuation;
import tasks.Task;

public final class RitualResultCallback implements Continuation<Void, Void> {
    public final AlneVelImpl presenter;
    public final int taskId;

    public RitualResultCallback(AlneVelImpl presenter, int taskId) {
        this.taskId = taskId;
        this.presenter = presenter;
    }

    @Override
    public Void then(Task<Void> task) {
        switch (taskId) {
            case 0:
                presenter.runOnView(new SwitchCallback(presenter, 5));
                break;
            case 1:
                presenter.runOnView(new ActionDispatcher(presenter, 13));
                break;
            default:
                presenter.runOnView(new ShareTaskCallback(presenter, 8));
                break;
        }
        return null;
    }
}
