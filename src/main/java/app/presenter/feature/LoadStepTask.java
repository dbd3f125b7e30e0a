package app.presenter.feature;

/**
 * Continuation implementation from {@link SkillLevelGoalPresenter}.
 */
public final class LoadStepTask implements tasks.Continuation2 {

    public final SkillLevelGoalPresenter presenter;
    public final tasks.TaskCompletionSource2 skillsStep;
    public final tasks.TaskCompletionSource2 contentStep;
    public final tasks.TaskCompletionSource2 timeStep;
    public final tasks.TaskCompletionSource2 dateStep;
    public final tasks.TaskCompletionSource2 flagStep;
    public final tasks.TaskCompletionSource2 hintStep;
    public final tasks.TaskCompletionSource2 statsStep;
    public final String contentName;
    public final String dravoVioId;

    public LoadStepTask(SkillLevelGoalPresenter presenter, tasks.TaskCompletionSource2 skillsStep, tasks.TaskCompletionSource2 contentStep, tasks.TaskCompletionSource2 timeStep, tasks.TaskCompletionSource2 dateStep, tasks.TaskCompletionSource2 flagStep, tasks.TaskCompletionSource2 hintStep, tasks.TaskCompletionSource2 statsStep, String contentName, String dravoVioId) {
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

    /**
     * Receives the load chain's task and passes it to SkillLevelViewBinder, which reads its result
     * as a TagSet.
     */
    @Override
    public final Object then(tasks.Task2 task) {
        SkillLevelGoalPresenter presenter = this.presenter;
        // Arguments bind by position, not by name. contentStep fills the binder's timeStep,
        // timeStep fills dateStep, dateStep fills statsStep, and statsStep fills hintStep2.
        // Reordering either signature changes what each slot reads.
        presenter.runOnView(new SkillLevelViewBinder(presenter, skillsStep, contentStep, timeStep, dateStep,
                flagStep, hintStep, statsStep, task, contentName, dravoVioId));
        return null;
    }
}
