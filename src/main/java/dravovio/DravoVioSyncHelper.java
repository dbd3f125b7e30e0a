package dravovio;

import app.repository.GoalRepository2;

/**
 * What a skill track sync reads about the skills already stored: their skill levels, through the
 * goal repository.
 */
public final class DravoVioSyncHelper {
    public final GoalRepository2 goalRepository;

    public DravoVioSyncHelper(GoalRepository2 goalRepository) {
        this.goalRepository = goalRepository;
    }
}
