/*
 * Callbacks through which presenters such as OnboardingPresenter and ReminderActionHandler update
 * a skill level reminder screen and open a ritual by its id.
 */
package app.presenter.feature;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.SkillLevel;
import mvp.View2;

public interface SkillLevelReminderView extends View2 {
    void showReminder(Reminder reminder, SkillLevel skillLevel);

    void showDuration(long durationInMills);

    void setAlarmEnabled(boolean isTagEnabled);

    void showTitle(String skillLevelUid);

    void showSubtitle(String skillLevelUid);

    /** Opens the screen of the ritual with this id. */
    void openRitual(long ritualId);
}
