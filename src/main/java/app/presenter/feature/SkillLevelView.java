/*
 * Callbacks a presenter uses to show a skill level, its loading state, its duration, the alarm
 * switch, and title or subtitle by uid.
 */
package app.presenter.feature;

import co.sylavik.shared.data.SkillLevel;
import mvp.View2;

public interface SkillLevelView extends View2 {
    void showSkillLevel(SkillLevel skillLevel);

    void showDuration(long durationInMills);

    void showLoading();

    void setAlarmEnabled(boolean isTagEnabled);

    void showTitle(String skillLevelUid);

    void showSubtitle(String skillLevelUid);
}
