package app.presenter.feature;

/**
 * Continuation implementation from {@link SkillLevelGoalPresenter}.
 * Discriminated by field {@code kind}.
 */
public final class GoalStepTask implements tasks.Continuation {

    public final int kind;
    public final SkillLevelGoalPresenter presenter;

    public GoalStepTask(SkillLevelGoalPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object then(tasks.Task task) {
        // Kind 0 saves the incoming TagSet in the background. Any other kind is fetch()'s final UI
        // step and hands the finished task to the view.
        switch (kind) {
            case 0: {
                TagSet tagSet = (TagSet) task.getResult();
                return tasks.Task.callInBackground(new app.ritual4.RitualCallTask(14, presenter, tagSet));
            }
            default: {
                presenter.sendToView(new app.home.ScreenActionHandler(14, presenter, task));
                return null;
            }
        }
    }
}
