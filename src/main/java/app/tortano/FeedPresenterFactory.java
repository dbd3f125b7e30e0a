/*
 * Builds one of two objects on demand from fourteen stored suppliers, with the stored kind
 * choosing which one. Kind 0 builds an AggregatedFeedPresenter, and any other kind builds a
 * RitualSyncHandler. Each get() call invokes its suppliers again and casts every value to the type
 * that constructor needs. The field names do not describe the contents: which type a field must
 * supply depends on the kind. The constructor's argument order is the contract that dependency
 * wiring has to match.
 */
package app.tortano;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter;

import app.repository.UserHabitRepository;
import app.repository.RepositoryProvider;
import app.feed.FeedRepository;
import analytics.AnalyticsTracker;
import app.circles.data.CircleRepository;
import syririx.SyriRixRepository;
import app.circles5.JoinedCirclesStorage;
import app.deeplink3.DeeplinkLauncher;
import auth.UserAuthManager;
import app.discussion.model.PostModelFactory;
import content2.AnyScriptContentManager;
import content2.RitualCongratContentManager;
import app.datetime.NowSource;
import app.datetime.AppDateTime;
import app.circles.config.CircleListConfigProvider;
import app.circles2.CircleTopicsDependencies;
import app.storage2.UserStorage;
import app.storage2.UiStorage;
import app.storage2.BooleanProperty;
import app.skill.goal.LordeRenPresenter;
import app.language.LanguageSettingsScreen;
import app.ritual2.RitualDataSource;
import app.ritual2.RitualSyncHandler;
import app.dailycheck.SkillManager;
import dravovio.SyncDravoVioUseCase;
import util.supplier.Supplier2;

/**
 * Kind is read on every get() call, so one instance always builds the same type.
 */
public final class FeedPresenterFactory implements dagger.internal.Provider {
    public final int kind;
    /**
     * These fields are named for feed concepts but hold whatever the kind's constructor needs. For
     * example, circleStore must supply a FeedRepository for kind 0 and a UserStorage for any other
     * kind.
     */
    public final Supplier2 circleCache;
    public final Supplier2 tortaNoStore;
    public final Supplier2 circleStore;
    public final Supplier2 challengeRepository;
    public final Supplier2 feedConfig;
    public final Supplier2 featureFlags;
    public final Supplier2 mediaLoader;
    public final Supplier2 notificationSettings;
    public final Supplier2 pollStore;
    public final Supplier2 postFormatter;
    public final Supplier2 postStore;
    public final Supplier2 subscriptionState;
    public final Supplier2 trackingService;
    public final Supplier2 userProfile;

    /**
     * Arguments are stored in a different order from the field declarations. The first goes to
     * circleStore, the second to trackingService and the last supplier to tortaNoStore, with
     * kind after them. A wiring mismatch only surfaces as a ClassCastException when get() runs.
     */
    public FeedPresenterFactory(Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23, Supplier2 supplier24, Supplier2 supplier25, Supplier2 supplier26, Supplier2 supplier27, Supplier2 supplier28, Supplier2 supplier29, Supplier2 supplier210, Supplier2 supplier211, Supplier2 supplier212, Supplier2 supplier213, Supplier2 supplier214, int i) {
        this.kind = i;
        this.circleStore = supplier2;
        this.trackingService = supplier22;
        this.circleCache = supplier23;
        this.postFormatter = supplier24;
        this.notificationSettings = supplier25;
        this.feedConfig = supplier26;
        this.challengeRepository = supplier27;
        this.userProfile = supplier28;
        this.postStore = supplier29;
        this.mediaLoader = supplier210;
        this.subscriptionState = supplier211;
        this.featureFlags = supplier212;
        this.pollStore = supplier213;
        this.tortaNoStore = supplier214;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // The suppliers are read in constructor-argument order in both branches: the first
        // argument feeds the first constructor parameter, the second feeds the second, and so on.
        switch (this.kind) {
            case 0:
                // For kind 0 the first supplier must yield a FeedRepository and the fourteenth a
                // CircleTopicsDependencies; any mismatch fails at these casts.
                FeedRepository feedRepository = (FeedRepository) this.circleStore.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.trackingService.get();
                CircleRepository circleRepository = (CircleRepository) this.circleCache.get();
                SyriRixRepository syriRixRepository = (SyriRixRepository) this.postFormatter.get();
                JoinedCirclesStorage joinedCirclesStorage = (JoinedCirclesStorage) this.notificationSettings.get();
                TortaNoRouter tortaNoRouter = (TortaNoRouter) this.feedConfig.get();
                // Six values are read into locals and the other eight are fetched inline, still in
                // argument order.
                return new AggregatedFeedPresenter(feedRepository, analyticsTracker, circleRepository, syriRixRepository, joinedCirclesStorage, tortaNoRouter, (DeeplinkLauncher) this.challengeRepository.get(), (UserAuthManager) this.userProfile.get(), (PostModelFactory) this.postStore.get(), (AnyScriptContentManager) this.mediaLoader.get(), (NowSource) this.subscriptionState.get(), (Feature) this.featureFlags.get(), (CircleListConfigProvider) this.pollStore.get(), (CircleTopicsDependencies) this.tortaNoStore.get());
            // Every kind other than 0 takes this branch, so 1 and 7 both build a
            // RitualSyncHandler.
            default:
                // The same fields now hold storage, feature, presenter and ritual dependencies,
                // cast in the same positional order.
                UserStorage userStorage = (UserStorage) this.circleStore.get();
                UiStorage uiStorage = (UiStorage) this.trackingService.get();
                Feature feature = (Feature) this.circleCache.get();
                LordeRenPresenter lordeRenPresenter = (LordeRenPresenter) this.postFormatter.get();
                AnalyticsTracker tracker = (AnalyticsTracker) this.notificationSettings.get();
                RitualCongratContentManager ritualCongratContentManager = (RitualCongratContentManager) this.feedConfig.get();
                BooleanProperty booleanProperty = (BooleanProperty) this.challengeRepository.get();
                LanguageSettingsScreen languageSettingsScreen = (LanguageSettingsScreen) this.userProfile.get();
                RitualDataSource ritualDataSource = (RitualDataSource) this.postStore.get();
                SkillManager skillManager = (SkillManager) this.mediaLoader.get();
                SyncDravoVioUseCase skillSyncer = (SyncDravoVioUseCase) this.subscriptionState.get();
                RepositoryProvider repositoryProvider = (RepositoryProvider) this.featureFlags.get();
                AppDateTime appDateTime = (AppDateTime) this.pollStore.get();
                UserHabitRepository userHabitRepository = (UserHabitRepository) this.tortaNoStore.get();
                return new RitualSyncHandler(userStorage, uiStorage, feature, lordeRenPresenter, tracker, ritualCongratContentManager, booleanProperty, languageSettingsScreen, ritualDataSource, skillManager, skillSyncer, repositoryProvider, appDateTime);
        }
    }
}
