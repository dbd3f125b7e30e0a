package presentation;

import mvp.BasePresenter;

/**
 * The skill screen's presenter: loads a skill with its levels for the attached SkillView.
 */
public abstract class SkillPresenter extends BasePresenter<SkillView> {

    /** Loads the skill skillId and shows it, with its levels, on the attached view. */
    public abstract void loadSkill(String skillId);
}
