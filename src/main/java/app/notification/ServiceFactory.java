package app.notification;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.challenge5.ChallengeGate;
import app.config4.RemoteConfigStore;
import app.database.AppDatabase;
import app.database.DatabaseFactory;
import app.datetime.AppDateTime;
import app.datetime.AppDateTimeProvider;
import app.datetime.NowSource;
import app.deeplink3.DeeplinkUrlResolver;
import app.di.BulkProvider;
import app.keyword.KeywordResolver;
import app.language.LanguageManager;
import app.builder.NotificationBuilderFactory;
import app.repository.RepositoryProvider;
import app.scheduler.Scheduler;
import app.schedule.FallbackItemFilter;
import app.schedule.FilterWrapper;
import app.storage2.DayEndProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import sync.SyncListeners;
import app.today.TodayPresenterImpl;
import content2.NotificationContentManager;
import tabs.TabsProvider;
import filestore.FileStore;
import editorial3.EditorialConfigProvider;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeDependencies;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.DiagnosticsCollector;
import co.sylavik.shared.util.JsonConverter;

import com.squareup.picasso.Picasso;

/**
 * Factory pattern implementation for creating service instances.
 * 
 * This class implements the Factory pattern to create different types of service instances
 * based on the moduleId parameter. It can create:
 * - AndroidNotificationManager instances (moduleId = 0)
 * - EditorialBadgeStatusProvider instances (moduleId = 1)
 * - FeedbackReporter instances (moduleId = 2)
 * - TodayPresenterImpl instances (moduleId = else)
 * 
 * The factory uses Provider pattern to lazily inject dependencies when the service
 * is created, not when the factory is created.
 */
public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * The type of service to create
     */
    public final int moduleId;

    /**
     * Provider for the first dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider primaryProvider;

    /**
     * Provider for the second dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider secondProvider;

    /**
     * Provider for the third dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider thirdProvider;

    /**
     * Provider for the fourth dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider fourthProvider;

    /**
     * Provider for the fifth dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider fifthProvider;

    /**
     * Provider for the sixth dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider sixthProvider;

    /**
     * Provider for the seventh dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider seventhProvider;

    /**
     * Provider for the eighth dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider eighthProvider;

    /**
     * Provider for the ninth dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider ninthProvider;

    /**
     * Provider for the tenth dependency
     * Used differently depending on the service being created
     */
    public final javax.inject.Provider tenthProvider;

    /**
     * Providers are positional: provider n must yield the type cast at position n in the case for
     * moduleId. A mismatch throws ClassCastException in get(), not here.
     */
    public ServiceFactory(
        javax.inject.Provider primaryProvider,
        javax.inject.Provider secondProvider,
        javax.inject.Provider thirdProvider,
        javax.inject.Provider fourthProvider,
        javax.inject.Provider fifthProvider,
        javax.inject.Provider sixthProvider,
        javax.inject.Provider seventhProvider,
        javax.inject.Provider eighthProvider,
        javax.inject.Provider ninthProvider,
        javax.inject.Provider tenthProvider,
        int moduleId) {

      this.moduleId = moduleId;
      this.primaryProvider = primaryProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
      this.ninthProvider = ninthProvider;
      this.tenthProvider = tenthProvider;

    }

    /**
     * Creates a factory for EditorialBadgeStatusProvider instances
     */
    public static ServiceFactory createFactory(
        dagger.internal.Provider repositoryProvider,
        dagger.internal.Provider remoteConfigStoreProvider,
        javax.inject.Provider editorialConfigProvider,
        javax.inject.Provider editorialBadgeDependenciesProvider,
        javax.inject.Provider tabBadgeConfigProvider,
        dagger.internal.Provider userStorageProvider,
        javax.inject.Provider uiStorageProvider,
        javax.inject.Provider ruleEngineProvider,
        javax.inject.Provider analyticsTrackerProvider,
        javax.inject.Provider nowSourceProvider
    ) {
        // The argument order mirrors case 1 in get(). Swapping two providers still compiles but
        // fails when get() casts, and nowSourceProvider must stay tenth.
        return new ServiceFactory(repositoryProvider, remoteConfigStoreProvider,
            editorialConfigProvider, editorialBadgeDependenciesProvider,
            tabBadgeConfigProvider, userStorageProvider, uiStorageProvider, ruleEngineProvider,
            analyticsTrackerProvider, nowSourceProvider, 1);  // moduleId = 1 for EditorialBadgeStatusProvider
    }

    /**
     * Creates a factory for TodayPresenterImpl instances
     */
    public static ServiceFactory createFactoryWithConfig(
        dagger.internal.Provider repositoryProvider,
        javax.inject.Provider dayEndPropertyProvider,
        javax.inject.Provider featureProvider,
        javax.inject.Provider syncListenersProvider,
        javax.inject.Provider challengeGateProvider,
        javax.inject.Provider nowSourceProvider,
        javax.inject.Provider tabsProviderProvider,
        javax.inject.Provider analyticsTrackerProvider,
        BulkProvider fallbackItemFilterProvider
    ) {
        // The tenth slot is always the shared AppDateTimeProvider instance, so callers cannot
        // supply their own AppDateTime. fallbackItemFilterProvider, a BulkProvider, must yield a
        // FallbackItemFilter in the ninth slot.
        return new ServiceFactory(repositoryProvider, dayEndPropertyProvider,
            featureProvider, syncListenersProvider,
            challengeGateProvider, nowSourceProvider, tabsProviderProvider, analyticsTrackerProvider,
            fallbackItemFilterProvider, AppDateTimeProvider.InstanceHolder.INSTANCE, 3);  // moduleId = 3 for TodayPresenterImpl
    }

    /**
     * Creates an instance of the service based on the configured moduleId
     * This method is called when the Provider's get() method is called,
     * which means dependencies are only created when needed (lazy evaluation)
     * 
     * @return An instance of AndroidNotificationManager, EditorialBadgeStatusProvider, FeedbackReporter, or TodayPresenterImpl
     */
    @Override
    public final Object get() {
        // Every branch calls all ten providers in order, first to tenth, since Java evaluates
        // arguments left to right, and then builds a new object. Nothing is cached between calls,
        // so each get() returns a distinct instance.
        switch (moduleId) {
            // Slot order for AndroidNotificationManager runs from Context first to FilterWrapper
            // tenth. No static method in this class selects moduleId 0; callers pass it to the
            // constructor.
            case 0:  // Create AndroidNotificationManager
                return new AndroidNotificationManager(
                    (Context) primaryProvider.get(),
                    (UserStorage) secondProvider.get(),
                    (KeywordResolver) thirdProvider.get(),
                    (DeeplinkUrlResolver) fourthProvider.get(),
                    (RemoteConfigStore) fifthProvider.get(), 
                    (Picasso) sixthProvider.get(),
                    (NotificationContentManager) seventhProvider.get(),
                    (Scheduler) eighthProvider.get(), 
                    (NotificationBuilderFactory) ninthProvider.get(), 
                    (FilterWrapper) tenthProvider.get());
            
            // Matches createFactory's parameter order one for one; reordering either side alone
            // breaks the cast at runtime.
            case 1:  // Create EditorialBadgeStatusProvider
                return new EditorialBadgeStatusProvider(
                    (RepositoryProvider) primaryProvider.get(),
                    (RemoteConfigStore) secondProvider.get(),
                    (EditorialConfigProvider) thirdProvider.get(),
                    (EditorialBadgeDependencies) fourthProvider.get(), 
                    (TabBadgeConfigDefinition) fifthProvider.get(),
                    (UserStorage) sixthProvider.get(), 
                    (UiStorage) seventhProvider.get(), 
                    (RuleEngine) eighthProvider.get(),
                    (AnalyticsTracker) ninthProvider.get(),
                    (NowSource) tenthProvider.get());
            
            // As with case 0, moduleId 2 is set only through the constructor. The slots run from
            // OperationQueue first to LanguageManager tenth.
            case 2:  // Create FeedbackReporter
                return new FeedbackReporter(
                    (OperationQueue) primaryProvider.get(),
                    (UserStorage) secondProvider.get(), 
                    (FunctionApi) thirdProvider.get(), 
                    (DiagnosticsCollector) fourthProvider.get(),
                    (FileStore) fifthProvider.get(),
                    (AppDatabase) sixthProvider.get(), 
                    (DatabaseFactory) seventhProvider.get(), 
                    (RemoteConfigStore) eighthProvider.get(), 
                    (JsonConverter) ninthProvider.get(),
                    (LanguageManager) tenthProvider.get());
            
            case 3:  // Create TodayPresenterImpl
            // default takes every other moduleId, negative or above 3, so an unknown value builds
            // a TodayPresenterImpl. Its casts then fail if the providers yield other types.
            default:
                // The slot order must match createFactoryWithConfig; the tenth slot is the
                // AppDateTime instance that method fixes.
                return new TodayPresenterImpl(
                    (RepositoryProvider) primaryProvider.get(),
                    (DayEndProperty) secondProvider.get(),
                    (Feature) thirdProvider.get(), 
                    (SyncListeners) fourthProvider.get(),
                    (ChallengeGate) fifthProvider.get(),
                    (NowSource) sixthProvider.get(),
                    (TabsProvider) seventhProvider.get(),
                    (AnalyticsTracker) eighthProvider.get(),
                    (FallbackItemFilter) ninthProvider.get(),
                    (AppDateTime) tenthProvider.get());
        }
    }
}
