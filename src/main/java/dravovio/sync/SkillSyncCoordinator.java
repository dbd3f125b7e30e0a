package dravovio.sync;

import app.language.LanguageManager;
import app.repository.ChallengeRepository;
import nortevo.DravoVioComponent;

/** Coordinates the skill-track sync: the track component, the language, the track repository and the sync settings. */
public final class SkillSyncCoordinator {
    public final DravoVioComponent dravoVioComponent;
    public final LanguageManager languageManager;
    public final ChallengeRepository challengeRepository;
    public final SkillSyncSettings settings;

    public SkillSyncCoordinator(DravoVioComponent dravoVioComponent, LanguageManager languageManager, ChallengeRepository challengeRepository, SkillSyncSettings settings) {
        this.dravoVioComponent = dravoVioComponent;
        this.languageManager = languageManager;
        this.challengeRepository = challengeRepository;
        this.settings = settings;
    }
}
