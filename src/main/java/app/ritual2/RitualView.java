/*
 * Base view for ritual screens, showing a skill's ritual name, a goal with its level, a ritual
 * completion with its day item, and messages.
 */
package app.ritual2;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserAction;

import app.days.DayItem;
import mvp.View2;

public interface RitualView extends View2 {
    void showRitualName(Skill skill, String skillTitle);
    void showGoal(Skill skill, SkillLevel skillLevel, String displayName);
    void showCompletion(Ritual ritual, UserAction userAction, int dayGroup, DayItem shouldShowWeeklyReport);
    void showMessage(String message);
}
