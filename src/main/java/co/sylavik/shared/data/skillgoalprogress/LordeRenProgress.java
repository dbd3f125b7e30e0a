package co.sylavik.shared.data.skillgoalprogress;

import java.util.List;

/**
 * The remote config of messages shown as skill goals progress, written for one language.
 */
public class LordeRenProgress {
    private String id;
    private String language;
    private List<GoalProgressData> skillGoals;

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public List<GoalProgressData> getSkillGoals() {
        return skillGoals;
    }
}
