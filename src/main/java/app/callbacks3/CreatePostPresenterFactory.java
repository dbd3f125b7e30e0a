/*
 * Builds a CreatePostPresenter each time get is called. It pulls every dependency from its
 * Supplier2 in a fixed order and passes them to the presenter's constructor. As a
 * dagger.internal.Provider it is called by the injector whenever a presenter is needed, and every
 * call constructs a new presenter. Several supplier names do not match the presenter parameter
 * they feed; for example, viewProvider feeds circleRepository and configRepositoryProvider feeds
 * featureGate. Match by type when wiring a new dependency.
 */
package app.callbacks3;

import analytics.AnalyticsTracker;
import app.circles.config2.CirclesCreatePostConfig;
import app.circles.data.CircleRepository;
import app.config4.RemoteConfigStore;
import app.deeplink3.DeeplinkLauncher;
import app.feed2.ComposerDataLoader;
import app.feed2.FeedBundle;
import app.keyword.KeywordResolver;
import app.solnezo.notifications.SolneZoManager;
import app.profile.ProfilePictureStore;
import app.session.SessionInfo;
import app.wiring2.CategoryRepository;
import app.wiring2.ScreenDependencies;
import auth.UserAuthManager;
import createpost.CreatePostRequestFactory;
import ritual.RitualLoader;
import paging.LinkPreview;
import util.supplier.Supplier2;

public final class CreatePostPresenterFactory implements dagger.internal.Provider {
    /**
     * Supplies the CircleRepository that becomes the presenter's circleRepository.
     */
    public final Supplier2<CircleRepository> viewProvider;
    /**
     * Supplies the CategoryRepository that becomes the presenter's userRepository.
     */
    public final Supplier2<CategoryRepository> userRepositoryProvider;
    public final Supplier2<CreatePostRequestFactory> createPostRequestProvider;
    /**
     * Supplies the ProfilePictureStore that becomes the presenter's featureGate.
     */
    public final Supplier2<ProfilePictureStore> configRepositoryProvider;
    public final Supplier2<CirclesCreatePostConfig> circlesConfigProvider;
    /**
     * Supplies the RitualLoader that the presenter uses to execute post requests.
     */
    public final Supplier2<RitualLoader> createPostUseCaseProvider;
    public final Supplier2<ScreenDependencies> userSessionProvider;
    public final Supplier2<ComposerDataLoader> journalStoreProvider;
    /**
     * Supplies the UserAuthManager that the presenter checks before posting.
     */
    public final Supplier2<UserAuthManager> networkStateProvider;
    public final Supplier2<RemoteConfigStore> analyticsHelperProvider;
    public final Supplier2<AnalyticsTracker> analyticsProvider;
    public final Supplier2<KeywordResolver> schedulerProvider;
    /**
     * Supplies a DeeplinkLauncher, not the presenter's featureGate, which comes from
     * configRepositoryProvider.
     */
    public final Supplier2<DeeplinkLauncher<?>> featureGateProvider;
    public final Supplier2<SolneZoManager> preferencesProvider;
    /**
     * Supplies the PresenterDependencies whose stores the presenter uses for broadcast timestamps.
     */
    public final Supplier2<PresenterDependencies> broadcastStoreProvider;
    /**
     * Supplies the LinkPreview whose source decides which URLs count as dynamic.
     */
    public final Supplier2<LinkPreview> urlMatcherProvider;
    /**
     * Supplies the FeedBundle that the presenter uses to resolve each detected URL.
     */
    public final Supplier2<FeedBundle> dynamicLinkResolverProvider;
    public final Supplier2<SessionInfo> eventBusProvider;

    /**
     * Only keeps the suppliers. None is called here, so no dependency is created until get runs.
     */
    public CreatePostPresenterFactory(Supplier2<CircleRepository> viewProvider,
                                      Supplier2<CategoryRepository> userRepositoryProvider,
                                      Supplier2<CreatePostRequestFactory> createPostRequestProvider,
                                      Supplier2<ProfilePictureStore> configRepositoryProvider,
                                      Supplier2<CirclesCreatePostConfig> circlesConfigProvider,
                                      Supplier2<RitualLoader> createPostUseCaseProvider,
                                      Supplier2<ScreenDependencies> userSessionProvider,
                                      Supplier2<ComposerDataLoader> journalStoreProvider,
                                      Supplier2<UserAuthManager> networkStateProvider,
                                      Supplier2<RemoteConfigStore> analyticsHelperProvider,
                                      Supplier2<AnalyticsTracker> analyticsProvider,
                                      Supplier2<KeywordResolver> schedulerProvider,
                                      Supplier2<DeeplinkLauncher<?>> featureGateProvider,
                                      Supplier2<SolneZoManager> preferencesProvider,
                                      Supplier2<PresenterDependencies> broadcastStoreProvider,
                                      Supplier2<LinkPreview> urlMatcherProvider,
                                      Supplier2<FeedBundle> dynamicLinkResolverProvider,
                                      Supplier2<SessionInfo> eventBusProvider) {
        this.viewProvider = viewProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.createPostRequestProvider = createPostRequestProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.circlesConfigProvider = circlesConfigProvider;
        this.createPostUseCaseProvider = createPostUseCaseProvider;
        this.userSessionProvider = userSessionProvider;
        this.journalStoreProvider = journalStoreProvider;
        this.networkStateProvider = networkStateProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
        this.featureGateProvider = featureGateProvider;
        this.preferencesProvider = preferencesProvider;
        this.broadcastStoreProvider = broadcastStoreProvider;
        this.urlMatcherProvider = urlMatcherProvider;
        this.dynamicLinkResolverProvider = dynamicLinkResolverProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Calls each of the eighteen suppliers exactly once, in field order. Sixteen of the values go
     * to the constructor in the same relative order. Each value is first bound to a typed local,
     * so the type of every argument is checked against the constructor's parameter. The two
     * discarded values still cost a supplier call on every get.
     */
    @Override
    public Object get() {
        CircleRepository circleRepository = viewProvider.get();
        CategoryRepository userRepository = userRepositoryProvider.get();
        // Resolved in order although the presenter does not take it
        createPostRequestProvider.get();
        ProfilePictureStore featureGate = configRepositoryProvider.get();
        CirclesCreatePostConfig circlesConfig = circlesConfigProvider.get();
        RitualLoader createPostUseCase = createPostUseCaseProvider.get();
        ScreenDependencies userSession = userSessionProvider.get();
        ComposerDataLoader journalStore = journalStoreProvider.get();
        UserAuthManager networkState = networkStateProvider.get();
        RemoteConfigStore analyticsHelper = analyticsHelperProvider.get();
        AnalyticsTracker analytics = analyticsProvider.get();
        KeywordResolver scheduler = schedulerProvider.get();
        // Resolved in order although the presenter does not take it
        featureGateProvider.get();
        SolneZoManager preferences = preferencesProvider.get();
        PresenterDependencies broadcastStore = broadcastStoreProvider.get();
        LinkPreview urlMatcher = urlMatcherProvider.get();
        FeedBundle dynamicLinkResolver = dynamicLinkResolverProvider.get();
        SessionInfo eventBus = eventBusProvider.get();
        // The arguments follow the constructor's parameter order, which matches the order the
        // suppliers were called.
        return new CreatePostPresenter(
                circleRepository,
                userRepository,
                featureGate,
                circlesConfig,
                createPostUseCase,
                userSession,
                journalStore,
                networkState,
                analyticsHelper,
                analytics,
                scheduler,
                preferences,
                broadcastStore,
                urlMatcher,
                dynamicLinkResolver,
                eventBus);
    }
}
