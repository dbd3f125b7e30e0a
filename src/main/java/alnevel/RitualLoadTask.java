/*
 * UI-thread continuation that forwards a finished task and a ritual id to the view through
 * runOnView, choosing the view callback by index.
 */
package alnevel;

import app.congrat.SwitchCallback;
import onboarding3.TaskDispatcher2;

import tasks.Continuation;
import tasks.Task;

public final class RitualLoadTask implements Continuation {

    public final AlneVel presenter;
    public final String ritualId;
    public final int index;

    public RitualLoadTask(AlneVel presenter, String ritualId, int index) {
        this.index = index;
        this.presenter = presenter;
        this.ritualId = ritualId;
    }


    @Override
    public Object then(Task task) {

        // addHabit uses index 0, which also passes the presenter along; showRitualMessage uses 1,
        // which lands in the default branch. Both return null, so any further chain gets no value.
        switch (index) {
            case 0:
                AlneVel presenter = this.presenter;
                presenter.runOnView(new TaskDispatcher2(20, presenter, task, ritualId));
                return null;
            default:
                AlneVel alneVel2 = this.presenter;
                alneVel2.runOnView(new SwitchCallback(15, task, ritualId));
                return null;
        }
    }
}
