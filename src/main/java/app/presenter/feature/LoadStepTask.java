/*
 * Last continuation of loadByKey. It is attached with continueWith on the UI executor, not
 * onSuccess, so it runs after the chain ends either way. It queues a SkillLevelViewBinder that
 * reads every value holder filled by the earlier steps, together with the finished task.
 */
package app.presenter.feature;

/**
 * Continuation implementation from {@link SkillLevelGoalPresenter}.
 */
public final class LoadStepTask implements tasks.Continuation {

    public final SkillLevelGoalPresenter presenter;
    public final tasks.ValueHolder skillsStep;
    public final tasks.ValueHolder contentStep;
    public final tasks.ValueHolder timeStep;
    public final tasks.ValueHolder dateStep;
    public final tasks.ValueHolder flagStep;
    public final tasks.ValueHolder hintStep;
    public final tasks.ValueHolder statsStep;
    public final String contentName;
    public final String dravoVioId;

    public LoadStepTask(SkillLevelGoalPresenter presenter, tasks.ValueHolder skillsStep, tasks.ValueHolder contentStep, tasks.ValueHolder timeStep, tasks.ValueHolder dateStep, tasks.ValueHolder flagStep, tasks.ValueHolder hintStep, tasks.ValueHolder statsStep, String contentName, String dravoVioId) {
        this.presenter = presenter;
        this.skillsStep = skillsStep;
        this.contentStep = contentStep;
        this.timeStep = timeStep;
        this.dateStep = dateStep;
        this.flagStep = flagStep;
        this.hintStep = hintStep;
        this.statsStep = statsStep;
        this.contentName = contentName;
        this.dravoVioId = dravoVioId;
    }

    @Override
    public final Object then(tasks.Task task) {
        SkillLevelGoalPresenter presenter = this.presenter;
        // Arguments bind to the binder's parameters by position. Its timeStep slot gets
        // contentStep, dateStep gets timeStep, statsStep gets dateStep and hintStep2 gets
        // statsStep. The finished task becomes loadTask.
        presenter.runOnView(new SkillLevelViewBinder(presenter, skillsStep, contentStep, timeStep, dateStep,
                flagStep, hintStep, statsStep, task, contentName, dravoVioId));
        return null;
    }
}
