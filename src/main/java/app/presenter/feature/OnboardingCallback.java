/*
 * Task continuation whose kind picks the behaviour: kind 0 ignores the finished task and runs a
 * SwitchingHandler action on the presenter's view, while any other kind reads the task's TagSet
 * result and starts a background TaskDispatcher with it, returning that new task.
 */
package app.presenter.feature;

import app.dispatch2.SwitchingHandler;
import app.home.TaskDispatcher;
import tasks.Continuation;
import tasks.Task;

public final class OnboardingCallback implements Continuation {
    public final int kind;
    public final SkillLevelPresenter2 presenter;

    public OnboardingCallback(SkillLevelPresenter2 presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0: {
                SkillLevelPresenter2 presenter = this.presenter;
                presenter.runOnView(new SwitchingHandler(9));
                return null;
            }
            default: {
                SkillLevelPresenter2 presenter = this.presenter;
                TagSet tagSet = (TagSet) task.getResult();
                return Task.callInBackground(new TaskDispatcher(9, presenter, tagSet));
            }
        }
    }

}
