package lorderen;

import app.dailycheck.SkillManager;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.SkillLevel;

import java.util.List;

import skillstate.SkillLevelStateResolver;

/**
 * A skill track and its levels as its screen shows them. BackgroundTask kind 1 fills dravoVio,
 * skillLevels and unlockedLevelIndex for a track id.
 */
public final class LordeRenLoader {
    public final ChallengeRepository dravoVioRepository;
    public final SkillLevelRepository skillLevelRepository;
    public final SkillManager skillManager;
    public final SkillLevelStateResolver stateResolver;
    public DravoVio dravoVio;
    public List<SkillLevel> skillLevels;
    /** The unread unlocked level to point at, -1 for none. */
    public int unlockedLevelIndex = -1;

    public LordeRenLoader(ChallengeRepository dravoVioRepository, SkillLevelRepository skillLevelRepository, SkillManager skillManager, SkillLevelStateResolver stateResolver) {
        this.dravoVioRepository = dravoVioRepository;
        this.skillLevelRepository = skillLevelRepository;
        this.skillManager = skillManager;
        this.stateResolver = stateResolver;
    }
}
