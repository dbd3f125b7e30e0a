package app.presenter.feature;

/**
 * Continuation implementation from {@link SkillLevelGoalPresenter}.
 */
public final class LoadStepTask implements tasks.Continuation {

    public final SkillLevelGoalPresenter presenter;
    public final tasks.TaskCompletionSource skillsStep;
    public final tasks.TaskCompletionSource contentStep;
    public final tasks.TaskCompletionSource timeStep;
    public final tasks.TaskCompletionSource dateStep;
    public final tasks.TaskCompletionSource flagStep;
    public final tasks.TaskCompletionSource hintStep;
    public final tasks.TaskCompletionSource statsStep;
    public final String contentName;
    public final String dravoVioId;

    public LoadStepTask(SkillLevelGoalPresenter presenter, tasks.TaskCompletionSource skillsStep, tasks.TaskCompletionSource contentStep, tasks.TaskCompletionSource timeStep, tasks.TaskCompletionSource dateStep, tasks.TaskCompletionSource flagStep, tasks.TaskCompletionSource hintStep, tasks.TaskCompletionSource statsStep, String contentName, String dravoVioId) {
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
    public final Object then(tasks.Task task) {
        SkillLevelGoalPresenter presenter = this.presenter;
        // Arguments bind by position, not by name. contentStep fills the binder's timeStep,
        // timeStep fills dateStep, dateStep fills statsStep, and statsStep fills hintStep2.
        // Reordering either signature changes what each slot reads.
        presenter.sendToView(new SkillLevelViewBinder(presenter, skillsStep, contentStep, timeStep, dateStep,
                flagStep, hintStep, statsStep, task, contentName, dravoVioId));
        return null;
    }
}
