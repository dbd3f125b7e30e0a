package co.sylavik.shared.data.skillgoalprogress;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * One entry of a challenge progress config: either the default state (actions by progress, with a
 * fallback config), or the action for the listed challenges reaching an exact progress.
 */
public class ChallengeGoal {
    private Map<String, GoalProgressDefaultAction> defaultState;
    private GoalProgressDefaultAction defaultConfig;
    private List<String> challengeIds;
    private int progressCount;
    private GoalProgressAction action;

    public boolean isDefaultState() {
        return defaultState != null;
    }

    public Map<String, GoalProgressDefaultAction> getDefaultState() {
        return defaultState;
    }

    public Optional<GoalProgressDefaultAction> getDefaultConfig() {
        return Optional.ofNullable(defaultConfig);
    }

    public List<String> getChallengeIds() {
        return challengeIds;
    }

    public int getProgressCount() {
        return progressCount;
    }

    public GoalProgressAction getAction() {
        return action;
    }
}
