/*
 * Presenter contract for SkillView that loads one skill by id.
 */
package app.skill.presenter;

import mvp.BasePresenter;

public abstract class SkillPresenter extends BasePresenter<SkillView> {

    public abstract void loadSkill(String skillId);
}
