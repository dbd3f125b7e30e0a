/*
 * Abstract presenter bound to a SkillLevelView2 that only declares start, stop, update and
 * selection hooks for subclasses.
 */
package app.presenter.feature;

import co.sylavik.shared.data.SkillLevel;

import mvp.BasePresenter;

public abstract class SkillLevelBasePresenter extends BasePresenter<SkillLevelView2> {
    public abstract void onStart();

    public abstract void onSkillLevelUpdated(SkillLevel skillLevel);

    public abstract void onSkillLevelSelected(String skillLevelId);

    public abstract void onStop();

}
