/*
 * Starts congratulation scene builders for a ritual. The goal progress scene uses the ritual's
 * current goal and its skill icon, and the streak scenes use the ritual's streak and next streak
 * goal. Values are read from the RitualContext at the moment each builder method runs.
 */
package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.congrat.GoalProgressScene;
import co.sylavik.shared.ruleengine.data.congrat.StreakScene;

import app.repository.SkillLevelRepository;

public class RitualCongratBuilderContext extends CongratBuilderContext{
    private static final String TAG = "RitualCongratBuilderContext";
    private RitualContext ritualContext;
    private SkillLevelRepository skillLevelRepository;

    public RitualCongratBuilderContext(RitualContext ritualContext, SkillLevelRepository skillLevelRepository) {
        this.ritualContext = ritualContext;
        this.skillLevelRepository =skillLevelRepository;
    }

    /**
     * Callers should check isHasCurrentGoal first. Without a goal the icon stays null, a wtf log
     * names the ritual, and progress and total steps come through as 0.
     */
    public GoalProgressScene.Builder buildGoalProgressScene(){
        String icon = null;
        if(ritualContext.isHasCurrentGoal()){
            icon = skillLevelRepository.findActiveGoal(ritualContext.getCurrentGoalId()).getSkill().getIcon();
        } else{
            Ln.wtf(TAG, "Improper usage of 'buildGoalProgressScene()'." +
                    "Ritual does not have a current goal. " +
                    "Ritual: " + ritualContext.getName() +
                    " " + ritualContext.getId());
        }
        // The builder is returned unbuilt, so callers can still adjust it; the duration starts at
        // 2000.
        return new GoalProgressScene.Builder()
                .withDuration(2000)
                .withIconName(icon)
                .withGoalProgress(ritualContext.getCurrentGoalProgress())
                .withGoalTotalSteps(ritualContext.getCurrentGoalTotalSteps());
    }

    public StreakScene.StreakGoalBuilder buildStreakGoalScene(){
        return new StreakScene.StreakGoalBuilder()
                .withStreak(ritualContext.getStreak());
    }

    /**
     * The goal follows getNextStreakGoal, so a streak of 4 is paired with a goal of 5 and a streak
     * of 12 with 15.
     */
    public StreakScene.StreakProgressBuilder buildStreakProgressScene(){
        return new StreakScene.StreakProgressBuilder()
                .withStreak(ritualContext.getStreak())
                .withStreakGoal(ritualContext.getNextStreakGoal());
    }

}
