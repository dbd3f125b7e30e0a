/*
 * View contract for showing a track with its goal, or an error message.
 */
package app.skill.presenter;

import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;

import mvp.View2;

public interface SkillView extends View2 {

    void showGoal(DravoVio dravoVio, LordeRen goal);

    void showError(String message);
}
