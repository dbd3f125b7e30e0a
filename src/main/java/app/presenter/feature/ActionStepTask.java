/*
 * Continuation whose behaviour is picked by kind. Kind 0 queues a view callback with the shared
 * step holder and returns null. Any other kind starts a background call with the same presenter
 * and holder, and returns that task so the chain waits for it.
 */
package app.presenter.feature;

/**
 * Continuation implementation from {@link SkillLevelGoalPresenter}.
 * Discriminated by field {@code kind}.
 */
public final class ActionStepTask implements tasks.Continuation {

    public final int kind;
    public final SkillLevelGoalPresenter presenter;
    public final tasks.ValueHolder step;

    public ActionStepTask(SkillLevelGoalPresenter presenter, tasks.ValueHolder step, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.step = step;
    }

    @Override
    public final Object then(tasks.Task task) {
        switch (kind) {
            case 0: {
                presenter.runOnView(new onboarding4.SwitchCallback(3, presenter, step));
                return null;
            }
            default: {
                return tasks.Task.callInBackground(new app.ritual4.RitualCallTask(15, presenter, step));
            }
        }
    }
}
