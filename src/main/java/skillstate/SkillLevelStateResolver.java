package skillstate;

import app.dailycheck.SkillManager;

/**
 * Works out the lock state of a skill track's goal level from the levels its skill manager holds.
 */
public final class SkillLevelStateResolver {
    public final SkillManager skillManager;

    public SkillLevelStateResolver(SkillManager skillManager) {
        this.skillManager = skillManager;
    }
}
