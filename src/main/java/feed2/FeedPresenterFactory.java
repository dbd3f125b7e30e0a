/*
 * Builds a new FeedPresenter on each get call by reading one value from each of the thirteen
 * stored suppliers and passing them in constructor order. The suppliers are only stored in the
 * constructor and are read each time get runs, so each presenter receives whatever its suppliers
 * return at that moment.
 */
package feed2;

import app.backend.PostFeedProcessorFactory;
import app.challenge3.ChallengesConfigProvider;
import app.datetime.NowSource;
import app.discussion.model.PostModelFactory;
import app.feed.FeedRepository;
import app.feed4.FeedStage;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.stats.SolneZoStatsProvider;
import app.profile.ProfilePictureStore;
import app.repository.ServiceFactory;
import app.storage2.UserStorage;
import app.wiring2.CategoryRepository;

import analytics.AnalyticsTracker;

import auth.UserAuthManager;

import members2.LoadMembersUseCase;

import javax.inject.Provider;
import util.supplier.Supplier2;

public final class FeedPresenterFactory implements dagger.internal.Provider {

    public final Supplier2<FeedRepository> feedRepositoryProvider;
    public final Provider<CategoryRepository> sessionProvider;
    public final Supplier2<SolneZoManager> feedStoreProvider;
    /**
     * Supplies FeedPresenter's AnalyticsTracker argument, the fourth one.
     */
    public final Supplier2<AnalyticsTracker> subscriptionProvider;
    public final Supplier2<FeedStage> postRepositoryProvider;
    public final Supplier2<ProfilePictureStore> feedConfigProvider;
    public final Supplier2<SolneZoStatsProvider> notificationsProvider;
    /**
     * Supplies the LoadMembersUseCase argument.
     */
    public final Supplier2<LoadMembersUseCase> trackerProvider;
    /**
     * Supplies the UserAuthManager that FeedPresenter passes to its superclass as session.
     */
    public final Provider<UserAuthManager> feedMapperProvider;
    public final Provider<PostModelFactory> resourceProvider;
    /**
     * Supplies the ChallengesConfigProvider that FeedPresenter stores as feedMapper.
     */
    public final Supplier2<ChallengesConfigProvider> paginationProvider;
    public final Supplier2<NowSource> clockProvider;
    public final Provider<UserStorage> subscriptionStateProvider;


    /**
     * The raw Supplier2 parameters are assigned to typed fields through unchecked conversion. A
     * supplier that returns the wrong type fails only in get, with ClassCastException. The
     * PostFeedProcessorFactory and ServiceFactory arguments must be assignable to their Provider
     * field types for this to compile.
     */
    public FeedPresenterFactory(Supplier2 feedRepositoryProvider, PostFeedProcessorFactory sessionProvider, Supplier2 feedStoreProvider, Supplier2 subscriptionProvider, Supplier2 postRepositoryProvider, Supplier2 feedConfigProvider, Supplier2 notificationsProvider, Supplier2 trackerProvider, Provider feedMapperProvider, ServiceFactory resourceProvider, Supplier2 paginationProvider, Supplier2 clockProvider, Provider subscriptionStateProvider) {
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.feedStoreProvider = feedStoreProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.postRepositoryProvider = postRepositoryProvider;
        this.feedConfigProvider = feedConfigProvider;
        this.notificationsProvider = notificationsProvider;
        this.trackerProvider = trackerProvider;
        this.feedMapperProvider = feedMapperProvider;
        this.resourceProvider = resourceProvider;
        this.paginationProvider = paginationProvider;
        this.clockProvider = clockProvider;
        this.subscriptionStateProvider = subscriptionStateProvider;
    }

    
    @Override
    public Object get() {
        // The order must match FeedPresenter's constructor. For example, sessionProvider fills
        // feedSession and feedMapperProvider fills session.
        return new FeedPresenter(feedRepositoryProvider.get(), sessionProvider.get(), feedStoreProvider.get(), subscriptionProvider.get(), postRepositoryProvider.get(), feedConfigProvider.get(), notificationsProvider.get(), trackerProvider.get(), feedMapperProvider.get(), resourceProvider.get(), paginationProvider.get(), clockProvider.get(), subscriptionStateProvider.get());
    }
    
}
