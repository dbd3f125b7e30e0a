package editorial2;

import app.solnezo.NextChallengeScheduler;
import app.datetime.NowSource;
import editorial.EditorialCardMapper;
import app.infographic.DailyInfographicConfigProvider;
import app.solnezo.notifications.SolneZoManager;
import app.language.DaysSinceOnboarding;
import app.repository.RepositoryProvider;

/**
 * Each call to get() builds a new EditorialDependencies, calling get() on all nine held providers
 * in constructor order.
 */
@SuppressWarnings("ALL")
public final class EditorialDependenciesFactory implements qc0.d_2 {
    public final kd0.a_2<HabitLoader> contentSettingsProvider;

    public final kd0.a_2<SolneZoManager> feedRepositoryProvider;

    public final kd0.a_2<NextChallengeScheduler> progressRepositoryProvider;

    public final kd0.a_2<RepositoryProvider> collectionRepositoryProvider;

    public final kd0.a_2<EditorialCardMapper> cardMapperProvider;

    public final kd0.a_2<DailyRandomStore> collectionCacheProvider;

    public final kd0.a_2<NowSource> clockProvider;
    public final kd0.a_2<DailyInfographicConfigProvider> trackerProvider;
    public final kd0.a_2<DaysSinceOnboarding> notifierProvider;

    /**
     * The parameters are raw types, so the element type of each provider is not checked here. A
     * wrong type only shows up as a ClassCastException when get() runs.
     */
    public EditorialDependenciesFactory(kd0.a_2 contentSettingsProvider,
                                        kd0.a_2 feedRepositoryProvider,
                                        kd0.a_2 progressRepositoryProvider,
                                        qc0.b_2 collectionRepositoryProvider,
                                        kd0.a_2 cardMapperProvider,
                                        kd0.a_2 collectionCacheProvider,
                                        kd0.a_2 clockProvider,
                                        kd0.a_2 trackerProvider,
                                        kd0.a_2 notifierProvider) {
        this.contentSettingsProvider = contentSettingsProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.progressRepositoryProvider = progressRepositoryProvider;
        this.collectionRepositoryProvider = collectionRepositoryProvider;
        this.cardMapperProvider = cardMapperProvider;
        this.collectionCacheProvider = collectionCacheProvider;
        this.clockProvider = clockProvider;
        this.trackerProvider = trackerProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the EditorialDependencies constructor, which takes
        // collectionCache before clock.
        return new EditorialDependencies(contentSettingsProvider.get(),
            feedRepositoryProvider.get(),
            progressRepositoryProvider.get(),
            collectionRepositoryProvider.get(),
            cardMapperProvider.get(),
            collectionCacheProvider.get(),
            clockProvider.get(),
            trackerProvider.get(),
            notifierProvider.get()
        );
    }
}
