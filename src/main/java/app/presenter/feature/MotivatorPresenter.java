package app.presenter.feature;

import mvp.BasePresenter;

import tasks.Task;

/**
 * Presenter of the motivator screen, which shows one skill level and lets the user complete it.
 */
public abstract class MotivatorPresenter extends BasePresenter<SkillLevelView> {

    /** Loads the current skill level and shows it. */
    public abstract Task<Void> fetchLatest();

    /** Loads the skill level with this uid and shows it. */
    public abstract Task<Void> fetchForSkill(String skillLevelUid);

    /** Completes the shown skill level, unless it was already completed. */
    public abstract void toggleCompleted();
}
