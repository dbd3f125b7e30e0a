/*
 * View action run against a SkillLevelReminderView, with kind choosing the variant: kind 0 only
 * shows the controller's skill level uid as the subtitle, and every other kind also switches the
 * alarm off and logs a reminder-set analytics event.
 */
package app.presenter.feature;

import analytics.Analytics;
import mvp.BasePresenter;
import mvp.View2;

public final class ReminderActionHandler implements BasePresenter.ViewAction {
    public final int kind;
    public final SkillLevelController controller;

    public ReminderActionHandler(SkillLevelController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run(View2 view) {
        switch (kind) {
            case 0: {
                ((SkillLevelReminderView) view).showSubtitle(controller.skillLevel.getUid());
                return;
            }

            default: {
                SkillLevelReminderView view2 = (SkillLevelReminderView) view;
                SkillLevelController controller = this.controller;
                view2.showSubtitle(controller.skillLevel.getUid());
                view2.setAlarmEnabled(false);
                // The event carries the screen name and the level's uid, type and content title,
                // all read from the controller when the action runs.
                Analytics.logEvent("Skill Level Reminder Set",
                        new Analytics.Params(
                                "Screen", controller.getScreenName(),
                                "Id", controller.skillLevel.getUid(),
                                "Type", controller.skillLevel.getType().toString(),
                                "Name", controller.skillLevel.getContentTitle()),
                        true);
            }
        }
    }


}
