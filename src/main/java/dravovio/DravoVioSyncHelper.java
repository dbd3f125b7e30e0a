package dravovio;

import app.repository.GoalRepository2;
import app.repository.SettingsRepository;

/**
 * What a skill track sync reads about the skills already stored: their skill levels, through the
 * goal repository.
 */
public final class DravoVioSyncHelper {
    public final GoalRepository2 goalRepository;
    /** The cards, for the internet-required card a sync turns on. */
    public final SettingsRepository cardRepository;

    public DravoVioSyncHelper(GoalRepository2 goalRepository, SettingsRepository cardRepository) {
        this.goalRepository = goalRepository;
        this.cardRepository = cardRepository;
    }
}
