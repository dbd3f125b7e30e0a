/*
 * Smaller view contract with loading, empty, shown-level and error states, where the error state
 * still receives the level.
 */
package app.presenter.feature;

import co.sylavik.shared.data.SkillLevel;

import mvp.View2;

public interface SkillLevelView2 extends View2 {
    void showLoading();

    void showSkillLevel(SkillLevel skillLevel);

    void showError(SkillLevel skillLevel);

    void showEmpty();
}
