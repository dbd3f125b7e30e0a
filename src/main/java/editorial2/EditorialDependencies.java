/*
 * Groups nine final collaborators into one object, which EditorialDependenciesFactory builds from
 * its providers.
 */
package editorial2;

import app.solnezo.NextChallengeScheduler;
import app.datetime.NowSource;
import editorial.EditorialCardMapper;
import app.infographic.DailyInfographicConfigProvider;
import app.solnezo.notifications.SolneZoManager;
import app.language.DaysSinceOnboarding;
import app.repository.RepositoryProvider;

/**
 * Holds the collaborators shared by the editorial resolvers. Every field is final and assigned
 * once. Go by the types, not the names: feedRepository holds a SolneZoManager and notifier
 * holds a DaysSinceOnboarding.
 */
public final class EditorialDependencies {

    public final AutomatedSolneZoConfigStore contentSettings;
    public final SolneZoManager feedRepository;
    public final NextChallengeScheduler progressRepository;
    public final RepositoryProvider collectionRepository;
    public final EditorialCardMapper cardMapper;
    public final NowSource clock;
    /**
     * Declared after clock here but taken before it in the constructor;
     * EditorialDependenciesFactory.get passes the cache provider's value first to match.
     */
    public final DailyRandomStore collectionCache;
    public final DailyInfographicConfigProvider tracker;
    public final DaysSinceOnboarding notifier;


    /**
     * Stores each argument as given without checks, so a null argument stays null in the holder.
     */
    public EditorialDependencies(AutomatedSolneZoConfigStore contentSettings,
                          SolneZoManager feedRepository,
                          NextChallengeScheduler progressRepository,
                          RepositoryProvider collectionRepository,
                          EditorialCardMapper cardMapper,
                          DailyRandomStore collectionCache,
                          NowSource clock,
                          DailyInfographicConfigProvider tracker,
                          DaysSinceOnboarding notifier) {
        this.contentSettings = contentSettings;
        this.feedRepository = feedRepository;
        this.progressRepository = progressRepository;
        this.collectionRepository = collectionRepository;
        this.cardMapper = cardMapper;
        this.clock = clock;
        this.collectionCache = collectionCache;
        this.tracker = tracker;
        this.notifier = notifier;
    }

}
