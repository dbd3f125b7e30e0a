/*
 * Continuation that applies a loaded result to the presenter's shared state. Index 0, used by
 * loadRitualForTime, stores the loaded Ritual, marks the state defined and starts a
 * background-then-UI follow-up chain. Index 1, used by clearRitual, replaces the selected habit
 * list and shows it.
 */
package alnevel;

import app.async.TaskContinuation;
import app.config4.RitualState;
import app.contentstate.ContentWithFlags;
import app.purchase.SlaveListCallback;
import app.store.MultiCaseCallable;
import co.sylavik.shared.data.Ritual;

import java.util.ArrayList;
import java.util.List;

import tasks.Continuation;
import tasks.Task;

public final class RitualSaveTask implements Continuation {

    public final AlneVel presenter;
    public final int index;

    public RitualSaveTask(AlneVel onboardingPresenter, int i) {
        this.index = i;
        this.presenter = onboardingPresenter;
    }


    @Override
    public Object then(Task task) {
        switch (index) {
            case 0:
                AlneVel presenter = this.presenter;
                // The cast requires the preceding task's result to be a Ritual.
                Ritual result = (Ritual) task.getResult();
                presenter.ritualState = RitualState.RITUAL_DEFINED;
                presenter.ritual = result;

                // The nested chain is returned, so the caller's task resolves with it rather than
                // with a plain value.
                Task taskLoad = Task.callInBackground(new MultiCaseCallable(25, presenter, result));
                Task taskSave = taskLoad.continueWith(new TaskContinuation(13, presenter, result), Task.UI_THREAD_EXECUTOR, null);

                return taskSave;
            case 1:
            default:
                AlneVel ritualSaveRelay = this.presenter;
                List selectedHabits = (List) task.getResult();
                ArrayList<ContentWithFlags> currentHabits = ritualSaveRelay.selectedHabits;
                // Clearing then adding keeps the same final list instance with exactly the new
                // items; old [a, b] and a result of [c] leave [c].
                currentHabits.clear();
                currentHabits.addAll(selectedHabits);
                // The view receives the task's list, not the presenter's copy.
                ritualSaveRelay.runOnView(new SlaveListCallback(selectedHabits, 3));

                return null;
        }
    }
}
