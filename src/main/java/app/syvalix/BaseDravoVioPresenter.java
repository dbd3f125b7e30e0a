package app.syvalix;

import mvp.BasePresenter;

/**
 * Presenter contract for the skill track screen; results reach the screen through DravoVioView.
 */
public abstract class BaseDravoVioPresenter extends BasePresenter<DravoVioView> {
    public abstract void trackSkill(String skillId);

    public abstract void refreshState();

    public abstract void updateSkillSwitch(boolean isOn);
}
