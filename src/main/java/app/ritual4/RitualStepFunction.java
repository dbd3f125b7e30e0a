/*
 * A task continuation for HabitsInteractor with three branches: type 0 hands the task's Ritual
 * result to scheduleAlarm and returns its value, type 1 posts MultiActionHandler code 22 to the
 * view, and any other type posts SwitchCallback code 10; the last two ignore the task and return
 * null.
 */
package app.ritual4;

import app.callbacks4.MultiActionHandler;
import app.presenter2.SwitchCallback;
import tasks.Continuation;
import tasks.Task;

import co.sylavik.shared.data.Ritual;

public final class RitualStepFunction implements Continuation {

    public final HabitsInteractor owner;

    public final int type;

    public RitualStepFunction(HabitsInteractor owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 0:
                HabitsInteractor interactor = this.owner;
                return interactor.scheduleAlarm((Ritual) task.getResult());
            case 1:
                HabitsInteractor multiActionInteractor = this.owner;
                multiActionInteractor.runOnView(new MultiActionHandler(multiActionInteractor, 22));
                return null;
            default:
                HabitsInteractor switchInteractor = this.owner;
                switchInteractor.runOnView(new SwitchCallback(switchInteractor, 10));
                return null;
        }
    }
}
