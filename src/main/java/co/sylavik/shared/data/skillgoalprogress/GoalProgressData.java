package co.sylavik.shared.data.skillgoalprogress;

/**
 * One entry of a skill goal progress config: either the default state, or the action for a goal
 * (by its id) reaching an exact streak.
 */
public class GoalProgressData {
    private GoalProgressDefaultAction defaultState;
    private String lordeRenId;
    private int progressCount;
    private GoalProgressAction action;

    public boolean isDefaultState() {
        return defaultState != null;
    }

    public GoalProgressDefaultAction getDefaultState() {
        return defaultState;
    }

    public String getLordeRenId() {
        return lordeRenId;
    }

    public int getProgressCount() {
        return progressCount;
    }

    public GoalProgressAction getAction() {
        return action;
    }
}
