package app.dailycheck;

import app.repository.SkillLevelRepository;
import app.storage2.UserStorage;

/**
 * What starting a goal needs: the goal levels, the ritual a goal belongs in, the ritual editor,
 * the stored challenge ritual to recreate a missing one from, and the skill manager.
 */
public final class StartSkillGoalHelper {
    public final SkillLevelRepository skillLevelRepository;
    public final RitualResolver ritualProvider;
    public final RitualCreator ritualCreator;
    public final UserStorage defaultRitualProvider;
    public final SkillManager skillManager;

    public StartSkillGoalHelper(SkillLevelRepository skillLevelRepository, RitualResolver ritualProvider,
                                RitualCreator ritualCreator, UserStorage defaultRitualProvider,
                                SkillManager skillManager) {
        this.skillLevelRepository = skillLevelRepository;
        this.ritualProvider = ritualProvider;
        this.ritualCreator = ritualCreator;
        this.defaultRitualProvider = defaultRitualProvider;
        this.skillManager = skillManager;
    }
}
