/*
 * Holds six collaborators for skill-track work, each set once by the constructor and exposed as a
 * public final field. It has no behaviour of its own: callers read the fields directly and call
 * into the repositories, storage, skill manager and content repository themselves.
 */
package dravovio;

import app.dailycheck.SkillManager;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;
import app.storage2.UiStorage;
import skillcontent.SkillContentRepository;

/** Manages the user's skill tracks: skills, levels, tracks, UI state, the skill manager and skill content. */
public final class DravoVioManager {
    public final SkillLinkRepository skillLinkRepository;
    /**
     * The field named goalRepository holds the SkillLevelRepository, so callers reach skill levels
     * through this name.
     */
    public final SkillLevelRepository goalRepository;
    public final ChallengeRepository challengeRepository;
    public final UiStorage uiStorage;
    public final SkillManager skillManager;
    public final SkillContentRepository skillContentRepository;

    /**
     * No argument is checked for null here, so a missing dependency shows up only when a caller
     * uses that field.
     */
    public DravoVioManager(SkillLinkRepository skillLinkRepository, SkillLevelRepository goalRepository, ChallengeRepository challengeRepository, UiStorage uiStorage, SkillManager skillManager, SkillContentRepository skillContentRepository) {
        this.skillLinkRepository = skillLinkRepository;
        this.goalRepository = goalRepository;
        this.challengeRepository = challengeRepository;
        this.uiStorage = uiStorage;
        this.skillManager = skillManager;
        this.skillContentRepository = skillContentRepository;
    }
}
