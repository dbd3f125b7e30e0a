package tasks;

import goal.GoalStepAction;
import goal.GoalStepViewModel;

import mvi.MviContainer;
import mvi.StateObserver;

/**
 * A view model's step run on its container; the kind picks the step. Kind 2 closes the goal step
 * when no choice was selected.
 */
public final class ViewModelTask implements StateObserver {
    public final Object target;
    public final int kind;

    public ViewModelTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChange(MviContainer container) {
        switch (kind) {
            case 2:
                container.postSideEffect(GoalStepAction.DismissAction.DISMISS);
                return;
            default:
                throw new IllegalStateException("Unknown kind: " + kind + " for " + target);
        }
    }
}
