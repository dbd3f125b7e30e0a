/*
 * Dagger provider whose kind, fixed in the constructor, picks which object get() builds from two
 * suppliers. get() switches on kind: kinds 0 to 2 go through buildScheduler, kinds 9 and 10 go
 * through buildOperationFlow, and most other cases read both suppliers and pass the results to one
 * constructor. Any kind above 28 or below 0 reaches the default branch. Which supplier plays which
 * role depends on the kind, so the caller must pair the suppliers with the kind. Every get() call
 * constructs a new object and calls the suppliers again wherever the branch reads them.
 */
package app.di;

import co.sylavik.app.ui.screen.feedback.data.FeedbackService;

import com.squareup.picasso.Picasso;

import util.supplier.Supplier2;

import app.tasks2.PurchaseTransformer;

/**
 * Holds no result field, so repeated get() calls on one instance never share an object.
 */
public final class BulkProvider implements dagger.internal.Provider {
    /**
     * Both suppliers are typed only as Supplier2 and each branch casts what they return, so a
     * supplier of the wrong type throws ClassCastException only when get() reaches that branch.
     */
    public final Supplier2 dependencyA;
    public final Supplier2 dependencyB;
    /**
     * Selects the branch in get() and in both build helpers; it is final, so one instance always
     * builds the same kind of object.
     */
    public final int kind;

    /**
     * Nothing is checked here; an unknown kind is not rejected but falls to a default branch
     * later.
     */
    public BulkProvider(Supplier2 dependencyA, Supplier2 dependencyB, int kind) {
        this.kind = kind;
        this.dependencyA = dependencyA;
        this.dependencyB = dependencyB;
    }

    /**
     * Helper for kinds 9 and 10. For kind 9, dependencyA supplies the operation queue and
     * dependencyB a boolean property; for any other kind, including 10, dependencyA supplies user
     * storage and dependencyB the queue. Called directly with a kind other than 9, it still
     * returns the refresh-backend-events handler.
     */
    public final app.fcm.handlers.FcmMessageHandler buildOperationFlow() {
        int kind = this.kind;
        Supplier2 dependencyB = this.dependencyB;
        Supplier2 dependencyA = this.dependencyA;
        switch (kind) {
            case 9: {
                co.sylavik.shared.operation.OperationQueue queue = (co.sylavik.shared.operation.OperationQueue) dependencyA.get();
                app.storage2.BooleanProperty booleanProperty = (app.storage2.BooleanProperty) dependencyB.get();
                return new app.fcm.handlers.ForceRcRefreshFcmMessageHandler(queue, booleanProperty);
            }
            default: {
                app.storage2.UserStorage userStorage = (app.storage2.UserStorage) dependencyA.get();
                co.sylavik.shared.operation.OperationQueue queue = (co.sylavik.shared.operation.OperationQueue) dependencyB.get();
                return new app.fcm.handlers.RefreshBackendEventsFcmMessageHandler(userStorage, queue);
            }
        }
    }

    /**
     * Helper for kinds 0 to 2. Any kind other than 0 or 1 lands in the default branch, so kind 2
     * yields the profile-and-sphere-card update, and so would a direct call with kind 5.
     */
    public final updates.UpdateTask buildScheduler() {
        int kind = this.kind;
        Supplier2 dependencyB = this.dependencyB;
        Supplier2 dependencyA = this.dependencyA;
        switch (kind) {
            // Passes the suppliers themselves rather than their values, so neither dependency is
            // read while the task is built.
            case 0: {
                return new app.migration.EveningRitualMigration(dependencyA, dependencyB);
            }
            // The only branch of this helper that reads both suppliers immediately.
            case 1: {
                app.dailycheck.IncompatibleDravoVioChecker checker = (app.dailycheck.IncompatibleDravoVioChecker) dependencyA.get();
                app.language.LanguageManager languageManager = (app.language.LanguageManager) dependencyB.get();
                return new migration.DravoVioMigration(checker, languageManager);
            }
            default: {
                // Like kind 0, this forwards the raw suppliers, with a fixed third argument of 0.
                return new app.update.ProfileAndSphereCardUpdate(dependencyA, dependencyB, 0);
            }
        }
    }

    /**
     * Local copies of the fields are taken once. Delegating cases ignore them, and the helpers
     * re-read the fields, which hold the same values because all three are final.
     */
    @Override
    public final Object get() {
        int kind = this.kind;
        Supplier2 dependencyB = this.dependencyB;
        Supplier2 dependencyA = this.dependencyA;
        switch (kind) {
            // Kinds 0, 1 and 2 all delegate, and the helper switches on kind a second time to pick
            // the concrete update task.
            case 0: {
                return buildScheduler();
            }
            case 1: {
                return buildScheduler();
            }
            case 2: {
                return buildScheduler();
            }
            // Every direct case reads dependencyA before dependencyB, so any side effects of
            // resolving them happen in that order.
            case 3: {
                app.storage2.BooleanProperty booleanProperty = (app.storage2.BooleanProperty) dependencyA.get();
                support.SupportPrompt supportPrompt = (support.SupportPrompt) dependencyB.get();
                return new support.PromptGuard(booleanProperty, supportPrompt);
            }
            case 4: {
                Picasso picasso = (Picasso) dependencyA.get();
                app.transport.TransportBackend backend = (app.transport.TransportBackend) dependencyB.get();
                return new image.ImageLoader(picasso, backend);
            }
            case 5: {
                com.android.billingclient.api.BillingClient billingClient = (com.android.billingclient.api.BillingClient) dependencyA.get();
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) dependencyB.get();
                return new app.tasks2.AndroidBilling(billingClient, scope);
            }
            case 6: {
                app.storage2.UserStorage userStorage = (app.storage2.UserStorage) dependencyA.get();
                app.language.LanguageSettingsScreen screen = (app.language.LanguageSettingsScreen) dependencyB.get();
                return new PurchaseTransformer(userStorage, screen);
            }
            case 7: {
                // dependencyA is passed on wrapped by LazyFactory.of rather than read here;
                // dependencyB is read immediately.
                dagger.Lazy lazyProvider = lazy.LazyFactory.of(dependencyA);
                app.language.LanguageSettingsScreen screen = (app.language.LanguageSettingsScreen) dependencyB.get();
                // Index 0 is handed to IndexedProvider together with the lazy handle; kind 11
                // builds the same class with index 1.
                app.remoteconfig.IndexedProvider indexedProvider = new app.remoteconfig.IndexedProvider(lazyProvider, 0);
                return new app.loader.ConfigRepository(indexedProvider, screen);
            }
            case 8: {
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) dependencyA.get();
                app.dailycheck.ReminderManager reminderManager = (app.dailycheck.ReminderManager) dependencyB.get();
                return new app.support3.BatteryOptimizationReminderGuard(activity, reminderManager);
            }
            // Kinds 9 and 10 both delegate, and buildOperationFlow checks the kind again, handling
            // 10 in its default branch.
            case 9: {
                return buildOperationFlow();
            }
            case 10: {
                return buildOperationFlow();
            }
            // Neither supplier is read here. Both are wrapped with LazyFactory.of, then
            // dependencyA goes into an IndexedProvider with index 1 and dependencyB into a
            // ComponentSupplier with index 0, and the checker receives only these wrappers.
            case 11: {
                dagger.Lazy lazyA = lazy.LazyFactory.of(dependencyA);
                dagger.Lazy lazyB = lazy.LazyFactory.of(dependencyB);
                app.remoteconfig.IndexedProvider indexed = new app.remoteconfig.IndexedProvider(lazyA, 1);
                app.factories.ComponentSupplier supplier = new app.factories.ComponentSupplier(lazyB, 0);
                return new app.dailycheck.IncompatibleDravoVioChecker(indexed, supplier);
            }
            case 12: {
                co.sylavik.shared.operation.base.OperationExecutor executor = (co.sylavik.shared.operation.base.OperationExecutor) dependencyA.get();
                app.work.NotificationRepository notificationRepository = (app.work.NotificationRepository) dependencyB.get();
                // The job tag is the fixed string OperationJob_REGULAR, so every provider of kind
                // 12 passes the same tag.
                return new jobs.OperationJobScheduler(executor, notificationRepository, "OperationJob_REGULAR");
            }
            case 13: {
                app.storage2.BaseStorage baseStorage = (app.storage2.BaseStorage) dependencyA.get();
                app.datetime.NowSource nowSource = (app.datetime.NowSource) dependencyB.get();
                return new app.analytics2.EventStats(baseStorage, nowSource);
            }
            case 14: {
                feedbacksource.FeedbackSource feedbackDependency = (feedbacksource.FeedbackSource) dependencyA.get();
                FeedbackService feedbackService = (FeedbackService) dependencyB.get();
                return new feedback.FeedbackRepository(feedbackDependency, feedbackService);
            }
            case 15: {
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyA.get();
                app.dravovio.pagemappers.ContentPageMappers mappers = (app.dravovio.pagemappers.ContentPageMappers) dependencyB.get();
                return new app.paged.json.JsonZenteTorProvider(jsonConverter, mappers);
            }
            case 16: {
                app.dailycheck.RitualSyncer ritualSyncer = (app.dailycheck.RitualSyncer) dependencyA.get();
                scheduling.DailyCheckWorkManager dailyCheckWorkManager = (scheduling.DailyCheckWorkManager) dependencyB.get();
                return new app.work.DailyCheckWorkerFactory(ritualSyncer, dailyCheckWorkManager);
            }
            // Kinds 17 to 21 share one shape: a remote config store from dependencyA and a JSON
            // converter from dependencyB, passed to a different class in each case.
            case 17: {
                app.config4.RemoteConfigStore store = (app.config4.RemoteConfigStore) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                return new coaching.DailyCoachingConfig(store, jsonConverter);
            }
            case 18: {
                app.config4.RemoteConfigStore store = (app.config4.RemoteConfigStore) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                return new app.config6.GoalScreenConfigDescriptor(store, jsonConverter);
            }
            case 19: {
                app.config4.RemoteConfigStore store = (app.config4.RemoteConfigStore) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                return new app.lorderen.dao.LordeRenProgressDao(store, jsonConverter);
            }
            case 20: {
                app.config4.RemoteConfigStore store = (app.config4.RemoteConfigStore) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                return new app.configs.ManageSubscriptionConfigDescriptor(store, jsonConverter);
            }
            case 21: {
                app.config4.RemoteConfigStore store = (app.config4.RemoteConfigStore) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                return new app.dialog.config.TrialReminderDialogConfig(store, jsonConverter);
            }
            // Kinds 22 and 23 both take the database from dependencyA; only the type of the second
            // argument differs.
            case 22: {
                app.database.AppDatabase appDatabase = (app.database.AppDatabase) dependencyA.get();
                app.repository.SearchSource searchSource = (app.repository.SearchSource) dependencyB.get();
                return new app.repository.UserRepository(appDatabase, searchSource);
            }
            case 23: {
                app.database.AppDatabase appDatabase = (app.database.AppDatabase) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                return new app.repository.JournalEntryRepository(appDatabase, jsonConverter);
            }
            case 24: {
                app.sync.remote.RemoteContentApi api = (app.sync.remote.RemoteContentApi) dependencyA.get();
                app.language.LanguageManager languageManager = (app.language.LanguageManager) dependencyB.get();
                return new co.sylavik.shared.data.source.remote.RemoteAssetDataSource(api, languageManager);
            }
            case 25: {
                app.sync.remote.RemoteContentApi api = (app.sync.remote.RemoteContentApi) dependencyA.get();
                app.sync6.SyncFlags syncFlags = (app.sync6.SyncFlags) dependencyB.get();
                return new co.sylavik.shared.data.source.remote.TrainingRemoteSource(api, syncFlags);
            }
            case 26: {
                co.sylavik.shared.operation.OperationQueue queue = (co.sylavik.shared.operation.OperationQueue) dependencyA.get();
                app.circles2.SyncJoinedCirclesJob job = (app.circles2.SyncJoinedCirclesJob) dependencyB.get();
                return new auth.OperationHolder(queue, job);
            }
            case 27: {
                app.language.LanguageSettingsScreen screen = (app.language.LanguageSettingsScreen) dependencyA.get();
                app.keyword.KeywordResolver resolver = (app.keyword.KeywordResolver) dependencyB.get();
                return new app.deeplink3.DeeplinkUrlResolverImpl(screen, resolver);
            }
            case 28: {
                app.schedule.AvailableItemFilter available = (app.schedule.AvailableItemFilter) dependencyA.get();
                app.datetime.NowSource nowSource = (app.datetime.NowSource) dependencyB.get();
                return new app.schedule.FallbackItemFilter(available, nowSource);
            }
            // Reached by kind 29 and by every unlisted kind, negative ones included. An unknown
            // kind fails only if the suppliers' values do not cast to AppDatabase and
            // EntityMapper.
            default: {
                app.database.AppDatabase appDatabase = (app.database.AppDatabase) dependencyA.get();
                mapper.EntityMapper entityMapper = (mapper.EntityMapper) dependencyB.get();
                return new app.circles5.JoinedCirclesDatabaseWrapper(appDatabase, entityMapper);
            }
        }
    }
}
