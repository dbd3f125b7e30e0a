/*
 * Builds a RestoreController from one value drawn from each of thirty-five stored suppliers. The
 * constructor only stores the suppliers and calls none of them, so no dependency is resolved until
 * get runs. Each get asks every supplier again, in field order, so whether the controller shares
 * instances with other code depends on how each supplier caches. Seven BaseStorage values are not
 * passed one by one. They are gathered into a HashMap under fixed string keys and handed over as a
 * single map argument.
 */
package app.factories;

import analytics.AnalyticsTracker;
import app.backend.WidgetLoaderFactory;
import backup.restore.RestoreController;
import backup.restore.RestoreTarget;
import app.circles2.SyncJoinedCirclesJob;
import app.config4.RemoteConfigStore;
import content2.BehaviourManager;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualSyncer;
import app.database.AppDatabase;
import app.di.ConfigServiceFactory;
import app.di.ModuleFactory;
import app.di.ServiceFactory;
import app.feed.FeedRepository;
import feed3.LastFeedTopicResolver;
import filestore.AsyncFileStore;
import filestore.FileStore;
import app.init.AppInitializer;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.logging3.EventSink;
import sources.RestoreSourceImpl;
import app.repository.RepositoryFactory;
import valdatec.RitualFetcher;
import app.storage2.BaseStorage;
import app.storage2.StorageDependencies;
import app.storage2.UserStorage;
import app.sync6.SyncFlags;
import app.sync7.SyncAllContentUseCase;
import updates.UpdateRunner;
import updates.UpdateTask;
import updates.VersionStore;
import co.sylavik.shared.util.BackupFileReader;

import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.operation.OperationHolder;
import co.sylavik.shared.operation.OperationQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.inject.Provider;
import util.supplier.Supplier2;

public final class MainModuleFactory implements dagger.internal.Provider {
    public final Provider<UserStorage> userStorageProvider;
    /**
     * This is the first of seven BaseStorage suppliers, this one and behaviour through content
     * below, that fill the storage map in get instead of becoming separate constructor arguments.
     */
    public final Supplier2<BaseStorage> mindStorageProvider;
    /**
     * This field, restoreTargetProvider, lastFeedTopicResolverProvider,
     * syncJoinedCirclesJobProvider and appInitializerProvider are set from parameters of a
     * narrower factory type. Each must yield the declared element type, or the typed local
     * assignment in get throws ClassCastException.
     */
    public final Provider<FileStore> fileStoreProvider;
    public final Supplier2<LanguageSettingsScreen> languageSettingsScreenProvider;
    public final Supplier2<AppDatabase> appDatabaseProvider;
    public final Provider<ReminderManager> reminderManagerProvider;
    public final Supplier2<SyncAllContentUseCase> syncAllContentUseCaseProvider;
    public final Supplier2<AccountBackupApi> accountBackupApiProvider;
    public final Supplier2<AsyncFileStore> asyncFileStoreProvider;
    public final Supplier2<VersionStore> versionStoreProvider;
    /**
     * The update tasks map, keyed by Integer, is passed to the controller as received, and its
     * contents come entirely from the supplier.
     */
    public final Supplier2<Map<Integer, UpdateTask>> updateTasksProvider;
    public final Supplier2<BaseStorage> behaviourStorageProvider;
    public final Supplier2<BaseStorage> uiPrefStorageProvider;
    public final Supplier2<BaseStorage> userPrefStorageProvider;
    public final Supplier2<BaseStorage> featureStorageProvider;
    public final Supplier2<BaseStorage> experimentsStorageProvider;
    public final Supplier2<BaseStorage> contentStorageProvider;
    public final Supplier2<RitualFetcher> ritualFetcherProvider;
    public final Provider<RestoreTarget> restoreTargetProvider;
    public final Supplier2<AnalyticsTracker> analyticsTrackerProvider;
    public final Supplier2<OperationHolder> operationHolderProvider;
    public final Provider<LastFeedTopicResolver> lastFeedTopicResolverProvider;
    public final Supplier2<FeedRepository> feedRepositoryProvider;
    public final Provider<RemoteConfigStore> remoteConfigStoreProvider;
    public final Provider<SyncJoinedCirclesJob> syncJoinedCirclesJobProvider;
    public final Supplier2<RitualSyncer> ritualSyncerProvider;
    public final Supplier2<RestoreSourceImpl> permissionCheckerProvider;
    public final Supplier2<OperationQueue> operationQueueProvider;
    public final Supplier2<BehaviourManager> behaviourManagerProvider;
    public final Provider<AppInitializer> appInitializerProvider;
    public final Supplier2<UpdateRunner> updateRunnerProvider;
    public final Supplier2<EventSink> eventSinkProvider;
    public final Supplier2<SyncFlags> syncFlagsProvider;
    public final Supplier2<StorageDependencies> storageDependenciesProvider;
    public final Supplier2<LanguageManager> languageManagerProvider;

    /**
     * Several parameters are declared as narrower factory or provider types and are stored as
     * Provider fields. They are assigned raw, so their element types are never checked here.
     */
    public MainModuleFactory(Provider userStorageProvider, Supplier2 mindStorageProvider, ConfigServiceFactory fileStoreProvider, Supplier2 languageSettingsScreenProvider, Supplier2 appDatabaseProvider, Provider reminderManagerProvider, Supplier2 syncAllContentUseCaseProvider, Supplier2 accountBackupApiProvider, Supplier2 asyncFileStoreProvider, Supplier2 versionStoreProvider, Supplier2 updateTasksProvider, Supplier2 behaviourStorageProvider, Supplier2 uiPrefStorageProvider, Supplier2 userPrefStorageProvider, Supplier2 featureStorageProvider, Supplier2 experimentsStorageProvider, Supplier2 contentStorageProvider, Supplier2 ritualFetcherProvider, ModuleFactory restoreTargetProvider, Supplier2 analyticsTrackerProvider, Supplier2 operationHolderProvider, ServiceFactory lastFeedTopicResolverProvider, Supplier2 feedRepositoryProvider, Provider remoteConfigStoreProvider, RepositoryFactory syncJoinedCirclesJobProvider, Supplier2 ritualSyncerProvider, Supplier2 permissionCheckerProvider, Supplier2 operationQueueProvider, Supplier2 behaviourManagerProvider, WidgetLoaderFactory appInitializerProvider, Supplier2 updateRunnerProvider, Supplier2 eventSinkProvider, Supplier2 syncFlagsProvider, Supplier2 storageDependenciesProvider, Supplier2 languageManagerProvider) {
        // Most parameters are raw Supplier2, so swapping two at the call site still compiles. A
        // swap between different types fails only in get with ClassCastException. A swap between
        // two BaseStorage suppliers fails nowhere and just files a storage under the wrong key.
        this.userStorageProvider = userStorageProvider;
        this.mindStorageProvider = mindStorageProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.languageSettingsScreenProvider = languageSettingsScreenProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.reminderManagerProvider = reminderManagerProvider;
        this.syncAllContentUseCaseProvider = syncAllContentUseCaseProvider;
        this.accountBackupApiProvider = accountBackupApiProvider;
        this.asyncFileStoreProvider = asyncFileStoreProvider;
        this.versionStoreProvider = versionStoreProvider;
        this.updateTasksProvider = updateTasksProvider;
        this.behaviourStorageProvider = behaviourStorageProvider;
        this.uiPrefStorageProvider = uiPrefStorageProvider;
        this.userPrefStorageProvider = userPrefStorageProvider;
        this.featureStorageProvider = featureStorageProvider;
        this.experimentsStorageProvider = experimentsStorageProvider;
        this.contentStorageProvider = contentStorageProvider;
        this.ritualFetcherProvider = ritualFetcherProvider;
        this.restoreTargetProvider = restoreTargetProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.operationHolderProvider = operationHolderProvider;
        this.lastFeedTopicResolverProvider = lastFeedTopicResolverProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.remoteConfigStoreProvider = remoteConfigStoreProvider;
        this.syncJoinedCirclesJobProvider = syncJoinedCirclesJobProvider;
        this.ritualSyncerProvider = ritualSyncerProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.operationQueueProvider = operationQueueProvider;
        this.behaviourManagerProvider = behaviourManagerProvider;
        this.appInitializerProvider = appInitializerProvider;
        this.updateRunnerProvider = updateRunnerProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.syncFlagsProvider = syncFlagsProvider;
        this.storageDependenciesProvider = storageDependenciesProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    /**
     * Each call builds a new RestoreController. Every supplier runs before the constructor, so a
     * supplier that throws aborts the build and the suppliers after it are not called.
     */
    @Override
    public final Object get() {
        // Supplier calls happen in this order, one per line. A supplier with side effects sees
        // that order, so reordering these lines changes when each one runs.
        UserStorage userStorage = this.userStorageProvider.get();
        BaseStorage mindStorage = this.mindStorageProvider.get();
        FileStore fileStore = this.fileStoreProvider.get();
        LanguageSettingsScreen languageSettingsScreen = this.languageSettingsScreenProvider.get();
        AppDatabase appDatabase = this.appDatabaseProvider.get();
        ReminderManager reminderManager = this.reminderManagerProvider.get();
        SyncAllContentUseCase syncAllContentUseCase = this.syncAllContentUseCaseProvider.get();
        AccountBackupApi accountBackupApi = this.accountBackupApiProvider.get();
        AsyncFileStore asyncFileStore = this.asyncFileStoreProvider.get();
        VersionStore versionStore = this.versionStoreProvider.get();
        Map<Integer, UpdateTask> map = this.updateTasksProvider.get();
        BaseStorage behaviourStorage = this.behaviourStorageProvider.get();
        BaseStorage uiPrefStorage = this.uiPrefStorageProvider.get();
        BaseStorage userPrefStorage = this.userPrefStorageProvider.get();
        BaseStorage featureStorage = this.featureStorageProvider.get();
        BaseStorage experimentsStorage = this.experimentsStorageProvider.get();
        BaseStorage contentStorage = this.contentStorageProvider.get();
        RitualFetcher ritualFetcher = this.ritualFetcherProvider.get();
        RestoreTarget restoreTarget = this.restoreTargetProvider.get();
        AnalyticsTracker analyticsTracker = this.analyticsTrackerProvider.get();
        OperationHolder operationHolder = this.operationHolderProvider.get();
        LastFeedTopicResolver lastFeedTopicResolver = this.lastFeedTopicResolverProvider.get();
        FeedRepository feedRepository = this.feedRepositoryProvider.get();
        RemoteConfigStore remoteConfigStore = this.remoteConfigStoreProvider.get();
        SyncJoinedCirclesJob syncJoinedCirclesJob = this.syncJoinedCirclesJobProvider.get();
        RitualSyncer ritualSyncer = this.ritualSyncerProvider.get();
        RestoreSourceImpl permissionChecker = this.permissionCheckerProvider.get();
        OperationQueue operationQueue = this.operationQueueProvider.get();
        BehaviourManager behaviourManager = this.behaviourManagerProvider.get();
        AppInitializer appInitializer = this.appInitializerProvider.get();
        UpdateRunner updateRunner = this.updateRunnerProvider.get();
        EventSink eventSink = this.eventSinkProvider.get();
        SyncFlags syncFlags = this.syncFlagsProvider.get();
        StorageDependencies storageDependencies = this.storageDependenciesProvider.get();
        LanguageManager languageManager = this.languageManagerProvider.get();
        // The raw HashMap maps fixed key strings to the seven storages fetched above. Changing a
        // key string changes the map RestoreController receives, and nothing here checks the keys
        // against any list.
        HashMap hashMap = new HashMap();
        // put replaces the value on a duplicate key, so the seven keys must stay distinct or one
        // storage silently drops out of the map.
        hashMap.put("co.thefab.mind", mindStorage);
        hashMap.put("BehaviourManager", behaviourStorage);
        hashMap.put("uipref", uiPrefStorage);
        hashMap.put("user", userPrefStorage);
        hashMap.put("FeatureStorage", featureStorage);
        hashMap.put("experiments", experimentsStorage);
        // The map now holds seven entries, one per storage supplier, even if two suppliers return
        // the same storage object.
        hashMap.put("content", contentStorage);
        // ofNullable on a newly created object is never empty, so the controller always gets a
        // present, fresh BackupFileReader.
        Optional fromNullable = Optional.ofNullable(new BackupFileReader());
        // Argument order follows RestoreController's constructor, not field order. For example,
        // userStorage comes eighth, asyncFileStore comes before accountBackupApi, and the map and
        // the Optional sit between the update tasks and ritualFetcher.
        return new RestoreController(fileStore, languageSettingsScreen, appDatabase, reminderManager, syncAllContentUseCase, asyncFileStore, accountBackupApi, userStorage, versionStore, map, hashMap, fromNullable, ritualFetcher, restoreTarget, analyticsTracker, operationHolder, lastFeedTopicResolver, feedRepository, remoteConfigStore, syncJoinedCirclesJob, ritualSyncer, permissionChecker, operationQueue, behaviourManager, appInitializer, updateRunner, eventSink, syncFlags, storageDependencies, languageManager);
    }
}
