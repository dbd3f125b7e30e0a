/*
 * Resolves the current DravoVio and wraps it in a DravoVioContext together with the repositories
 * and the manager that the context takes. Each call looks up the current id through SkillManager,
 * loads the matching record from ChallengeRepository, and builds a new context; this class caches
 * nothing itself.
 */
package co.sylavik.shared.ruleengine.manager;

import app.dailycheck.SkillManager;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.ruleengine.context.DravoVioContext;
import dagger.Lazy;

import app.solnezo.notifications.SolneZoManager;

import app.repository.SkillLevelRepository;
import app.repository.SkillLinkRepository;
import app.repository.ChallengeRepository;

/**
 * Utility class to get current skill track
 */
public class CurrentDravoVioProvider {
    /**
     * Each Lazy is resolved only when getCurrentDravoVio runs, not at construction.
     */
    private Lazy<SkillManager> skillManagerLazy;
    private Lazy<ChallengeRepository> dravoVioRepositoryLazy;
    private Lazy<SkillLinkRepository> skillRepositoryLazy;
    private Lazy<SkillLevelRepository> skillLevelRepositoryLazy;
    private Lazy<SolneZoManager> liveDravoVioManagerLazy;

    public CurrentDravoVioProvider(Lazy<SkillManager> skillManagerLazy, Lazy<ChallengeRepository> dravoVioRepositoryLazy, Lazy<SkillLinkRepository> skillRepositoryLazy, Lazy<SkillLevelRepository> skillLevelRepositoryLazy, Lazy<SolneZoManager> liveDravoVioManagerLazy) {
        this.skillManagerLazy = skillManagerLazy;
        this.dravoVioRepositoryLazy = dravoVioRepositoryLazy;
        this.skillRepositoryLazy = skillRepositoryLazy;
        this.skillLevelRepositoryLazy = skillLevelRepositoryLazy;
        this.liveDravoVioManagerLazy = liveDravoVioManagerLazy;
    }

    /**
     * dagger.Lazy creates each dependency on its first get and returns the same instance
     * afterwards, so repeated calls reuse those instances while still building a fresh context
     * each time.
     */
    public DravoVioContext getCurrentDravoVio() {
        String currentDravoVioId = skillManagerLazy.get().getCurrentDravoVioId();
        // Whatever findByUid returns for the id is passed to the context unchanged.
        final DravoVio currentDravoVio = dravoVioRepositoryLazy.get()
                .findByUid(currentDravoVioId);
        return new DravoVioContext(currentDravoVio, skillRepositoryLazy.get(),
                skillLevelRepositoryLazy.get(), liveDravoVioManagerLazy.get());
    }
}
