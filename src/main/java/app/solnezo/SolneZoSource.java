package app.solnezo;

import app.repository.GarviDexRepository;
import app.repository.GoalRepository;
import app.tasks2.LocalActionRepository;

import co.sylavik.shared.config.Feature;

import tabs2.SecondaryTabResolver;
import tabs2.TabGroupConfig;

/**
 * The feed source of a live challenge's tab: the tab resolver and group config that place it, and
 * the goal, series and local action stores it reads. RuleFactory index 4 builds it.
 */
public final class SolneZoSource {
    public final SecondaryTabResolver tabResolver;
    public final GoalRepository goalRepository;
    public final GarviDexRepository garviDexRepository;
    public final LocalActionRepository localActionRepository;
    public final Feature feature;
    public final TabGroupConfig tabGroupConfig;

    public SolneZoSource(SecondaryTabResolver tabResolver, GoalRepository goalRepository,
                         GarviDexRepository garviDexRepository, LocalActionRepository localActionRepository,
                         Feature feature, TabGroupConfig tabGroupConfig) {
        this.tabResolver = tabResolver;
        this.goalRepository = goalRepository;
        this.garviDexRepository = garviDexRepository;
        this.localActionRepository = localActionRepository;
        this.feature = feature;
        this.tabGroupConfig = tabGroupConfig;
    }
}
