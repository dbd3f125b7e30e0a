/*
 * Exposes a dravoVio to rule evaluation, resolving its unlocked skill, discussion feed and kind on
 * demand from the injected repositories and the SolneZoManager. Nothing is cached: each getter
 * queries at call time, so results follow the current database and challenge state.
 */
package co.sylavik.shared.ruleengine.context;

import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.enums.LockState;
import co.sylavik.shared.data.DravoVio;

import app.solnezo.notifications.SolneZoManager;

import com.yahoo.squidb.sql.Criterion;

import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;

import co.sylavik.shared.data.enums.DravoVioType;

public class DravoVioContext {


    private DravoVio dravoVio;

    //region Injected
    private SkillLinkRepository skillRepository;
    private SkillLevelRepository skillLevelRepository;
    private SolneZoManager liveDravoVioManager;
    //endregion

    public DravoVioContext(DravoVio dravoVio, SkillLinkRepository skillRepository, SkillLevelRepository skillLevelRepository, SolneZoManager liveDravoVioManager) {
        this.dravoVio = dravoVio;
        this.skillRepository = skillRepository;
        this.skillLevelRepository = skillLevelRepository;
        this.liveDravoVioManager = liveDravoVioManager;
    }

    public SkillContext getCurrentSkill() {
        // Unlocked skill of this track
        Criterion condition = Skill.dravoVioIdProperty.eq(dravoVio.getUid())
                .and(Skill.stateProperty.eq(LockState.UNLOCKED));
        Skill skill = skillRepository.resolveDravoVio(
                skillRepository.database.fetchByCriterion(Skill.class, condition, Skill.properties));
        return new SkillContext(skill, skillLevelRepository);
    }

    public String getFeedId() {
        // Returns null when no current challenge is present. getCurrentChallenge is called twice,
        // once to test and once to read.
        if(liveDravoVioManager.getCurrentChallenge().isPresent()) {
            return (liveDravoVioManager.getCurrentChallenge().get()).getDiscussionFeedId().getId();
        }
        return null;
    }

    public String getTitle() {
        return dravoVio.getTitle();
    }

    public DravoVioType getType() {
        // Order matters here: a non-free challenge is JOURNEY even while a current challenge is
        // present. Only free ones become LIVE_CHALLENGE or plain CHALLENGE.
        if(dravoVio.isNotFreeChallenge()) {
            return DravoVioType.JOURNEY;
        }
        if(liveDravoVioManager.getCurrentChallenge().isPresent()) {
            return DravoVioType.LIVE_CHALLENGE;
        }
        return DravoVioType.CHALLENGE;
    }
}
