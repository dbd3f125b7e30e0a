package co.sylavik.shared.data.skillgoalprogress;

import java.util.List;

/**
 * The remote config of messages shown as challenge progress, written for one language.
 */
public class ChallengeGoalProgress {
    private String id;
    private String language;
    private List<ChallengeGoal> skillGoals;

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public List<ChallengeGoal> getSkillGoals() {
        return skillGoals;
    }
}
