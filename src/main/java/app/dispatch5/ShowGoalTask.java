package app.dispatch5;

import app.ui.completehabit.CompleteHabitView;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;

/**
 * A goal dialog put off while the view was not ready: shows it with the same arguments once the
 * view runs its pending action.
 */
public final class ShowGoalTask implements Runnable {
    public final CompleteHabitView view;
    public final Skill skill;
    public final SkillLevel nextSkillLevel;
    public final String userName;

    public ShowGoalTask(CompleteHabitView view, Skill skill, SkillLevel nextSkillLevel, String userName) {
        this.view = view;
        this.skill = skill;
        this.nextSkillLevel = nextSkillLevel;
        this.userName = userName;
    }

    @Override
    public final void run() {
        view.showGoal(skill, nextSkillLevel, userName);
    }
}
