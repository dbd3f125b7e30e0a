/*
 * Dagger factory that builds EditorialDependencies from nine providers. The constructor only
 * stores the providers. Each get call asks every provider for a value and constructs a new holder,
 * so whether collaborators are shared across calls depends on the providers.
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
 * Implements the raw dagger.internal.Factory type, so get is declared to return Object rather than
 * EditorialDependencies.
 */
@SuppressWarnings("ALL")
public final class EditorialDependenciesFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<AutomatedSolneZoConfigStore> contentSettingsProvider;

    public final javax.inject.Provider<SolneZoManager> feedRepositoryProvider;

    public final javax.inject.Provider<NextChallengeScheduler> progressRepositoryProvider;

    public final javax.inject.Provider<RepositoryProvider> collectionRepositoryProvider;

    public final javax.inject.Provider<EditorialCardMapper> cardMapperProvider;

    public final javax.inject.Provider<DailyRandomStore> collectionCacheProvider;

    public final javax.inject.Provider<NowSource> clockProvider;
    public final javax.inject.Provider<DailyInfographicConfigProvider> trackerProvider;
    public final javax.inject.Provider<DaysSinceOnboarding> notifierProvider;

    /**
     * Arguments arrive in the order the EditorialDependencies constructor expects, with the cache
     * provider before the clock provider.
     */
    public EditorialDependenciesFactory(javax.inject.Provider contentSettingsProvider,
                                        javax.inject.Provider feedRepositoryProvider,
                                        javax.inject.Provider progressRepositoryProvider,
                                        dagger.internal.Provider collectionRepositoryProvider,
                                        javax.inject.Provider cardMapperProvider,
                                        javax.inject.Provider collectionCacheProvider,
                                        javax.inject.Provider clockProvider,
                                        javax.inject.Provider trackerProvider,
                                        javax.inject.Provider notifierProvider) {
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
        // Asks every provider for its value once per get call, in constructor order.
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
