package app.dailycheck;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.CoachingItemRepository;
import app.schedule.FilterDependencies;
import app.storage2.DayEndProperty;

import sync.SyncListeners;

/**
 * Holds the day-bound collaborators a skill manager reads: the clock, the item filter's
 * dependencies, the sync listeners, the coaching items, the end of the day and the shifted date.
 * RuleFactory index 1 builds it.
 */
public final class SkillManagerDependencies {
    public final NowSource clock;
    public final FilterDependencies filterDependencies;
    public final SyncListeners syncListeners;
    public final CoachingItemRepository coachingItemRepository;
    public final DayEndProperty dayEndProperty;
    public final AppDateTime appDateTime;

    public SkillManagerDependencies(NowSource clock, FilterDependencies filterDependencies, SyncListeners syncListeners,
                                    CoachingItemRepository coachingItemRepository, DayEndProperty dayEndProperty,
                                    AppDateTime appDateTime) {
        this.clock = clock;
        this.filterDependencies = filterDependencies;
        this.syncListeners = syncListeners;
        this.coachingItemRepository = coachingItemRepository;
        this.dayEndProperty = dayEndProperty;
        this.appDateTime = appDateTime;
    }
}
