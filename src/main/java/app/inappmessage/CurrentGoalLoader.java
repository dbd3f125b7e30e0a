package app.inappmessage;

import java.util.concurrent.Callable;

import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import tasks.ValueHolder;

/**
 * Loads, off the UI thread, what the current goal view shows: the current skill level (goal
 * data) and its skill's title. Returns whether there is a current goal.
 */
public final class CurrentGoalLoader implements Callable<Boolean> {
    public final InAppMessageBuilder.MessageDialog dialog;
    public final ValueHolder goalData;
    public final ValueHolder habitTitle;
    public final ValueHolder calendarData;
    public final int kind;

    public CurrentGoalLoader(InAppMessageBuilder.MessageDialog dialog, ValueHolder goalData, ValueHolder habitTitle,
                             ValueHolder calendarData, int kind) {
        this.dialog = dialog;
        this.goalData = goalData;
        this.habitTitle = habitTitle;
        this.calendarData = calendarData;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Boolean call() {
        SkillLevel current = dialog.builder.premium.getCurrentSkill();
        if (current == null) {
            return Boolean.FALSE;
        }
        goalData.set(current);
        Skill skill = current.getSkill();
        habitTitle.set(skill != null ? skill.getTitle() : current.getHeadline());
        return Boolean.TRUE;
    }
}
