/*
 * Task continuation for SkillLevelPresenter2, selected by kind: kind 0 passes the previous task's
 * TagSet result to a background RitualCallTask and returns that new task, while any other kind
 * hands the finished task to the view through an ActionDispatcher and returns null.
 */
package app.presenter.feature;

import app.ritual4.ActionDispatcher;
import app.ritual4.RitualCallTask;
import tasks.Continuation;
import tasks.Task;

public final class ReminderCallback implements Continuation {
    public final int kind;
    public final SkillLevelPresenter2 presenter;

    public ReminderCallback(SkillLevelPresenter2 presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0: {
                SkillLevelPresenter2 presenter = this.presenter;
                TagSet tagSet = (TagSet) task.getResult();
                return Task.callInBackground(new RitualCallTask(14, presenter, tagSet));
            }
            default: {
                SkillLevelPresenter2 presenter = this.presenter;
                presenter.runOnView(new ActionDispatcher(14, presenter, task));
                return null;
            }
        }
    }


}
