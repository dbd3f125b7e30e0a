package co.sylavik.shared.data.skillgoalprogress;

/**
 * The fallback action of a progress config, used when no goal entry matches.
 */
public class GoalProgressDefaultAction {
    private GoalProgressAction action;

    public GoalProgressAction getAction() {
        return action;
    }
}
