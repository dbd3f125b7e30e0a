package app.presenter.feature;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import mvp.View2;

/**
 * View for SkillLevelPresenter; durations are in milliseconds, and title and subtitle take a skill
 * level uid.
 */
public interface SkillLevelScreenView extends View2 {
    void showSaved();

    void showChange(Ritual existingRitual, SkillLevel skillLevel, SkillLevel selectedSkillLevel);

    void showDuration(long durationInMills);

    void showLoading();

    void setAlarmEnabled(boolean isTagEnabled);

    void showTitle(String skillLevelUid);

    void showSubtitle(String skillLevelUid);

    void showPlacement(SkillLevelPresenterBase.SkillLevelPlacement placement);

    /** Opens the screen of the ritual with this id. */
    void openRitual(long ritualId);

    /** Shows the skill level of the skill, with the level after it (null when it is the last). */
    void displaySkillLevel(Skill skill, SkillLevel skillLevel, SkillLevel nextSkillLevel);

    /** Shows the level after the displayed one. */
    void showNextLevel();
}
