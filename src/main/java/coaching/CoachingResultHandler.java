/*
 * Task continuation for the daily-coaching presenter, with behaviour chosen by the variant. With
 * 0, it dispatches a ViewUpdate carrying the finished task. With any other value, it dispatches
 * ActionHandler(20), but only when the task faulted or was cancelled, so a successful task causes
 * no dispatch. Both paths return null.
 */
package coaching;

import app.coaching.DailyCoachingPresenter;
import app.callbacks4.ActionHandler;
import tasks.Continuation;
import tasks.Task;
import app.presenter3.ViewUpdate;

public final class CoachingResultHandler implements Continuation {
    public final DailyCoachingPresenter presenter;
    public final int variant;

    public CoachingResultHandler(DailyCoachingPresenter dailyCoachingController, int i) {
        this.variant = i;
        this.presenter = dailyCoachingController;
    }

    @Override
    public final Object then(Task task) {
        DailyCoachingPresenter dailyCoachingController;
        switch (this.variant) {
            case 0:
                dailyCoachingController = this.presenter;
                dailyCoachingController.dispatch(new ViewUpdate(3, task));
                return null;
            default:
                dailyCoachingController = this.presenter;
                if (task.isFaulted() || task.isCancelled()) {
                    dailyCoachingController.dispatch(new ActionHandler(20));
                }
                return null;
        }
    }
}
