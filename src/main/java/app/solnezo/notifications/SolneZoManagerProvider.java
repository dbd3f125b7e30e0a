/*
 * Supplies SolneZoManagerImpl to dependency injection by holding one supplier per constructor
 * argument. The constructor takes eleven suppliers. The twelfth, for the TopicClient, is built
 * inside the constructor from a shared ObjectProvider instance. get() then reads every supplier
 * and passes the values by position.
 */
package app.solnezo.notifications;

import auth.UserAuthManager;
import app.datetime.NowSource;
import app.deeplink2.SolneZoRepository;
import app.feed.FeedRepository;
import app.fcm.TopicClient;
import app.solnezo.stats.SolneZoStatsProvider;
import app.repository.ChallengeRepository;
import app.auth.ObjectProvider;
import app.storage2.StringProperty;
import app.storage2.UserStorage;

import javax.inject.Provider;

import livecollection.CollectionConfigRepository;

import util.supplier.Supplier2;

/**
 * Builds a new SolneZoManagerImpl on every get(), taking each dependency from its supplier
 * at that moment.
 */
public final class SolneZoManagerProvider implements dagger.internal.Provider {
    public final Supplier2<StringProperty> configProvider;
    public final Supplier2<CollectionConfigRepository> collectionConfigRepositoryProvider;
    public final Supplier2<NowSource> clockProvider;
    public final Supplier2<SolneZoSubscriptions> subscriptionStoreProvider;
    public final Supplier2<FeedRepository> feedSubscriberProvider;
    /**
     * Its ChallengeRepository ends up in the manager's field named userSettings.
     */
    public final Supplier2<ChallengeRepository> feedRepositoryProvider;
    public final Supplier2<SolneZoNotifier> notifierProvider;
    public final Supplier2<SolneZoStatsProvider> notificationSchedulerProvider;
    public final Supplier2<TopicClient> analyticsProvider;
    public final Supplier2<UserAuthManager> subscriptionStatusSourceProvider;
    /**
     * Its UserStorage ends up in the manager's field named feedRepository.
     */
    public final Supplier2<UserStorage> userSettingsProvider;
    public final Supplier2<SolneZoRepository> challengeStoreProvider;

    /**
     * userSettingsProvider is a raw Supplier2, so its value is only cast to UserStorage inside
     * get().
     */
    public SolneZoManagerProvider(Supplier2<StringProperty> configProvider, Supplier2<CollectionConfigRepository> collectionConfigRepositoryProvider, Supplier2<NowSource> clockProvider, Supplier2<SolneZoSubscriptions> subscriptionStoreProvider, Supplier2<FeedRepository> feedSubscriberProvider, Supplier2<ChallengeRepository> feedRepositoryProvider, Supplier2<SolneZoNotifier> notifierProvider, Supplier2<SolneZoStatsProvider> notificationSchedulerProvider, Supplier2<UserAuthManager> subscriptionStatusSourceProvider, Supplier2 userSettingsProvider, Supplier2<SolneZoRepository> challengeStoreProvider) {
        // The analytics supplier is not a constructor parameter; it comes from this shared
        // instance.
        ObjectProvider analyticsInstance = ObjectProvider.InstanceHolder.INSTANCE;
        this.configProvider = configProvider;
        this.collectionConfigRepositoryProvider = collectionConfigRepositoryProvider;
        this.clockProvider = clockProvider;
        this.subscriptionStoreProvider = subscriptionStoreProvider;
        this.feedSubscriberProvider = feedSubscriberProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.notifierProvider = notifierProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
        // The lambda casts on every call, so a value of the wrong type fails when get() runs, not
        // at construction.
        this.analyticsProvider = () -> (TopicClient) analyticsInstance.get();
        this.subscriptionStatusSourceProvider = subscriptionStatusSourceProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.challengeStoreProvider = challengeStoreProvider;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // Arguments are passed by position and must follow SolneZoManagerImpl's constructor.
        // Several supplier names differ from the value they supply; for example,
        // feedRepositoryProvider yields the ChallengeRepository.
        return new SolneZoManagerImpl((StringProperty) this.configProvider.get(), (CollectionConfigRepository) this.collectionConfigRepositoryProvider.get(), this.clockProvider.get(), (SolneZoSubscriptions) this.subscriptionStoreProvider.get(), (FeedRepository) this.feedSubscriberProvider.get(), (ChallengeRepository) this.feedRepositoryProvider.get(), (SolneZoNotifier) this.notifierProvider.get(), (SolneZoStatsProvider) this.notificationSchedulerProvider.get(), (TopicClient) this.analyticsProvider.get(), this.subscriptionStatusSourceProvider.get(), (UserStorage) this.userSettingsProvider.get(), (SolneZoRepository) this.challengeStoreProvider.get());
    }
}
