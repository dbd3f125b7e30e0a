/*
 * Continuation that shows the scene at the stored index once a task finishes, but only while the
 * presenter has a view; the finished task and its result are ignored and null is always returned.
 */
package app.congrat;

import java.util.List;

import tasks.Continuation;
import tasks.Task;

public final class StepAdvanceTask implements Continuation {
    public final CongratScreenPresenter presenter;
    public final List scenes;
    public final int index;

    public StepAdvanceTask(CongratScreenPresenter congratScreenPresenter, List list, int index) {
        this.presenter = congratScreenPresenter;
        this.scenes = list;
        this.index = index;
    }

    @Override
    public final Object then(Task task2) {
        CongratScreenPresenter congratScreenPresenter = this.presenter;
        if (congratScreenPresenter.hasView()) {
            congratScreenPresenter.showSceneAt(this.index, this.scenes);
            return null;
        }
        return null;
    }
}
