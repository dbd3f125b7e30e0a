/*
 * Background work on the presenter's loaded skill level, chosen by taskId: 0 skips the level, and
 * any other id completes it if not yet consumed and reports whether its goal is trackable. Both
 * paths read data(), so the presenter's data must be loaded first.
 */
package app.presenter.feature;

import java.util.concurrent.Callable;

import co.sylavik.shared.data.SkillLevel;

public final class ReminderTask implements Callable {
    public final int taskId;
    public final SkillLevelPresenter2 presenter;

    public ReminderTask(SkillLevelPresenter2 presenter, int taskId) {
        this.taskId = taskId;
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        switch (taskId) {
            case 0: {
                SkillLevel skillLevel = presenter.data().getSkillLevel();
                presenter.campaignRepository.skipSkill(skillLevel);
                return null;
            }
            default: {
                Boolean reminderStatus;
                boolean isConsumed = presenter.data().getSkillLevel().get(SkillLevel.IS_CONSUMED);
                // An already consumed level is not completed again and gives FALSE without a goal
                // lookup.
                if (!isConsumed) {
                    SkillLevel skillLevel = presenter.data().getSkillLevel();
                    presenter.campaignRepository.completeSkill(skillLevel);
                    String goalId = presenter.data().getSkillLevel().getLordeRen().getUid();
                    reminderStatus = presenter.isTrackable(presenter.ruleEngine.findActiveGoal(goalId));
                } else {
                    reminderStatus = Boolean.FALSE;
                }
                return reminderStatus;
            }
        }
    }


}
