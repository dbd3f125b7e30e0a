package co.sylavik.app.ui.screen.skilllevel;

import members2.LoadMembersUseCase;

import tasks.Continuation;
import tasks.Task;

/**
 * Last step of a task chain, picked by kind; the task itself is passed on. Kind 10: the members
 * refresh of LoadMembersUseCase is over, whatever its outcome, so a new one may start.
 */
public final class SkillLevelCallback implements Continuation {
    public final Object target;
    public final int kind;

    public SkillLevelCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        ((LoadMembersUseCase) target).loadingInProgress.set(false);
        return task;
    }
}
