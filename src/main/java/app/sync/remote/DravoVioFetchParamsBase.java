/*
 * This abstract base holds no state of its own; each subclass supplies every value the fetch
 * sends.
 */
package app.sync.remote;

import java.util.Map;

/** The parameters of one skill track fetch, read through their getters. */
public abstract class DravoVioFetchParamsBase {

    public abstract String getDravoVioId();

    public abstract String getContentExperimentName();

    public abstract int getMajor();

    public abstract int getMinor();

    public abstract String getLang();

    /**
     * This getter is boxed, unlike the int version numbers, so a subclass may return null for it.
     */
    public abstract Integer getNumberOfSkillsRequested();

    public abstract boolean getLimitSkillLevelsToFirstGoal();

    public abstract boolean getLimitSkillLevelsToFirstSkill();

    public abstract Map<String, String> getUserProperties();

    public abstract String getSkillIdInProgress();

    public abstract String getBlueprintId();
}
