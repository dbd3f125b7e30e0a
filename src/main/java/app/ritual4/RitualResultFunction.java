/*
 * A task continuation for HabitsInteractor: type 0 passes the completed task's Ritual result to
 * scheduleAlarm and returns what it returns, and any other type posts ScreenActionRunner mode 1 to
 * the view and returns null.
 */
package app.ritual4;

import tasks.Continuation;
import tasks.Task;

import co.sylavik.shared.data.Ritual;

public final class RitualResultFunction implements Continuation {

    public final HabitsInteractor owner;

    public final int type;

    public RitualResultFunction(HabitsInteractor owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 0:
                HabitsInteractor interactor = this.owner;
                return interactor.scheduleAlarm((Ritual) task.getResult());
            default:
                HabitsInteractor screenInteractor = this.owner;
                screenInteractor.runOnView(new ScreenActionRunner(screenInteractor, 1));
                return null;
        }
    }
}
