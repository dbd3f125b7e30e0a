/*
 * Continuation for a SkillLevelGoalPresenter in which kind picks the step: kind 0 posts a
 * SkillLevelResultHandler to the view, and any other kind starts background work on the task's
 * TagSet.
 */
package app.presenter.feature;

import app.home.OnboardingTaskCallable;
import tasks.Continuation;
import tasks.Task;

public final class SessionCallback implements Continuation {
    public final int kind;
    public final SkillLevelGoalPresenter presenter;

    public SessionCallback(SkillLevelGoalPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        SkillLevelGoalPresenter presenter = this.presenter;
        switch (kind) {
            case 0:
                presenter.runOnView(new SkillLevelResultHandler(presenter, 0));
                return null;
            default:
                // Assumes the task succeeded with a TagSet; the background task is returned, so it
                // becomes this continuation's result.
                TagSet tags = (TagSet) task.getResult();
                return Task
                        .callInBackground(new OnboardingTaskCallable(10, presenter, tags));
        }
    }
}
