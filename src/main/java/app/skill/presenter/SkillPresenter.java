package app.skill.presenter;

import presenter.BasePresenter;

public abstract class SkillPresenter extends BasePresenter<SkillView> {

    /**
     * Implementations load the skill identified by skillId for the attached SkillView.
     */
    public abstract void loadSkill(String skillId);
}
