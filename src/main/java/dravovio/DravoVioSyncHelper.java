package dravovio;

import app.repository.SkillLevelRepository;
import app.repository.SettingsRepository;

/**
 * What a skill track sync reads about the skills already stored: their skill levels, through the
 * goal repository.
 */
public final class DravoVioSyncHelper {
    public final SkillLevelRepository goalRepository;
    /** The cards, for the internet-required card a sync turns on. */
    public final SettingsRepository cardRepository;

    public DravoVioSyncHelper(SkillLevelRepository goalRepository, SettingsRepository cardRepository) {
        this.goalRepository = goalRepository;
        this.cardRepository = cardRepository;
    }
}
