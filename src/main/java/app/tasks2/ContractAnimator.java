package app.tasks2;

import auth.UserAuthManager;
import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;

import tasks.Continuation;
import tasks.Task;

/**
 * Continuation chosen by kind, run on the target once its task completes. Kind 1 ends a forced
 * sign-out of the UserAuthManager. Kind 7 puts the loaded html (the task's String result) into the
 * ReminderFragment's content.
 */
public final class ContractAnimator implements Continuation {
    public final Object target;
    public final int kind;

    public ContractAnimator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 1:
                // The forced sign-out is over, failed or not, so a later one may run again. The
                // task is handed on so its outcome reaches the caller.
                ((UserAuthManager) target).forceSignOutInProgress.set(false);
                return task;
            case 7:
                ReminderFragment.setReminderContent((ReminderFragment) target, task);
                return null;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
