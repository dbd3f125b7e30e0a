package presentation;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Skill;

import java.util.ArrayList;

import mvp.View2;

/**
 * The skill screen: the skill with its levels, the levels again when they change (goalsCount is
 * the selected position), and the track a level belongs to.
 */
public interface SkillView extends View2 {
    void showSkill(Skill skill, ArrayList skillLevels, int goalsCount);

    void setLevels(int goalsCount, ArrayList skillLevels);

    void onDataCleared();

    void openDravoVio(DravoVio dravoVio);
}
