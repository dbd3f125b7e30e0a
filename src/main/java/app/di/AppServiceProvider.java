/*
 * Builds one of many app services on demand, picking which by the id fixed at construction and
 * feeding it from exactly two suppliers. get() is the single entry point: ids 0–3 are routed to
 * createComposite, which builds update and migration tasks, ids 9 and 10 to createAlternate, which
 * builds FCM message handlers, and every other id constructs its object inline. Each branch either
 * resolves the suppliers at once and casts the results to the constructor's parameter types, or
 * hands the suppliers themselves, or lazy wrappers of them, to the constructor. A supplier
 * yielding the wrong type makes get() throw ClassCastException at the cast.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import co.sylavik.app.data.source.remote.FunctionsService;
import co.sylavik.app.data.source.remote.fileupload.UploadBackendService;
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher;
import co.sylavik.app.deeplink.AndroidDeeplinkLauncherFactory;
import co.sylavik.app.log.CrashlyticsTree;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.namespaces.PremiumNamespace;
import co.sylavik.shared.ruleengine.namespaces.TimeNamespace;
import co.sylavik.shared.util.JsonConverter;

import checks.Checks;
import dagger.Lazy;
import lazy.LazyFactory;
import util.supplier.Supplier2;

import app.tasks2.LocalActionRepository;
import analytics.AnalyticsTracker;
import analytics.UserTraitsBuilder;
import auth.UserAuthManager;
import app.cache.CacheSource;
import app.challenge.ChallengeSource;
import app.lorderen.dao.ChallengeGoalProgressDao;
import coaching.NightlyCoachingConfig;
import datasource.RemoteStore;
import app.datetime.NowSource;
import app.fcm.handlers.FcmMessageHandler;
import app.fcm.handlers.RefreshUserActivityFcmMessageHandler;
import filestore.FileStore;
import auth.UserIdResolver;
import app.animation2.DurationFormatter;
import app.ruleengine.InteractionProvider;
import app.keyword.KeywordResolver;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.localcache.StorageCache;
import app.update.MergeHabitCompleteCountUpdate;
import app.migration.SyncStateMigration;
import app.migration.UserMigration;
import app.notification.NotificationPreferences;
import app.work.NotificationRepository;
import app.notification.Scheduler;
import app.remote.DownloadApi;
import app.remote.FunctionsDataSource;
import app.config4.ConfigFeedPair;
import app.config4.RemoteConfigStore;
import app.sound.MusicHandler;
import app.sound.ProgressiveSoundManager;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import app.store.AndroidStore;
import app.auth.PurchaseCancelPresenter;
import app.subscription2.PurchaseOperationContext;
import app.subscription2.PurchaseSyncer;
import app.superpower.SuperPowerConfigRepository;
import app.tasks2.PurchaseCancelManager;
import app.time.DailyTimeStore;
import updates.UpdateRunner;
import updates.UpdateTask;
import app.update.InviteCleanupUpdate;
import app.migration.InteractionsCleanupTask;
import app.upload.UploadRemoteSource;
import app.notification.feed.CyvoNiaRepository;

public final class AppServiceProvider implements dagger.internal.Provider {

    /**
     * Where a branch resolves both suppliers, supplier1 is resolved first, because each
     * constructor lists its supplier1 value ahead of its supplier2 value and Java evaluates
     * arguments left to right.
     */
    public final Supplier2 supplier1;
    public final Supplier2 supplier2;
    /**
     * Final, so one instance builds only one kind of object; get(), createComposite() and
     * createAlternate() each switch on this same value again.
     */
    public final int id;

    @Override
    public final Object get() {
        // Any id outside 0–28, including a negative one, reaches the default branch and yields a
        // SuperPowerConfigRepository.
        switch (id) {
            case 0:
                return createComposite();
            case 1:
                return createComposite();
            case 2:
                return createComposite();
            // Id 3 has no case of its own in createComposite, so it lands in that method's default
            // and returns the chained update task.
            case 3:
                return createComposite();
            case 4:
                return new LocalActionRepository((UserStorage) supplier1.get(), (AnalyticsTracker) supplier2.get());
            case 5:
                return new StorageCache((UserStorage) supplier1.get(), (CacheSource) supplier2.get());
            case 6:
                return new FunctionsDataSource((FunctionsService) supplier1.get(), (LanguageSettingsScreen) supplier2.get());
            case 7:
                return new UploadRemoteSource((UploadBackendService) supplier1.get(), (UserIdResolver) supplier2.get());
            case 8: {
                // Unlike the other branches, the value comes from the factory's create() method,
                // called with the activity resolved from supplier2, and passes a not-null check
                // before it is returned.
                AndroidDeeplinkLauncher launcher = ((AndroidDeeplinkLauncherFactory) supplier1.get())
                        .create((AppCompatActivity) supplier2.get());
                Checks.checkNotNull(launcher);
                return launcher;
            }
            case 9:
                return createAlternate();
            // Id 10 has no case of its own in createAlternate and takes its default, the
            // RefreshUserActivity handler.
            case 10:
                return createAlternate();
            case 11:
                return new CrashlyticsTree((UserStorage) supplier1.get(), (UserTraitsBuilder) supplier2.get());
            case 12:
                return new InteractionProvider((RemoteConfigStore) supplier1.get(), (JsonConverter) supplier2.get());
            case 13: {
                // PremiumNamespace receives the lazy wrappers rather than
                // resolved values. Its dependencies are fetched through those wrappers when it
                // calls them.
                Lazy firstLazy = LazyFactory.of(supplier1);
                Lazy secondLazy = LazyFactory.of(supplier2);
                return new PremiumNamespace(firstLazy, secondLazy);
            }
            case 14:
                return new RuleEngine((RuleContext) supplier1.get(), (JsonConverter) supplier2.get());
            case 15: {
                // Only supplier1 is wrapped here; supplier2 is resolved at once, so TimeNamespace
                // receives a ready NowSource.
                Lazy firstLazy = LazyFactory.of(supplier1);
                NowSource nowSource = (NowSource) supplier2.get();
                return new TimeNamespace(firstLazy, nowSource);
            }
            case 16:
                return new AndroidStore((FileStore) supplier1.get(), (DownloadApi) supplier2.get());
            case 17:
                return new DurationFormatter((Context) supplier1.get(), (LanguageManager) supplier2.get());
            case 18: {
                BaseStorage baseStorage = (BaseStorage) supplier1.get();
                // resolved, but not used for the value
                supplier2.get();
                // This branch yields a boxed Boolean rather than a service: the flag stored under
                // "coaching_voice_coach", with false passed as the default.
                return baseStorage.getBoolean("coaching_voice_coach", false);
            }
            case 19:
                return new ProgressiveSoundManager((Context) supplier1.get(), (MusicHandler) supplier2.get());
            case 20:
                return new Scheduler((NotificationRepository) supplier1.get(), (JsonConverter) supplier2.get());
            case 21:
                return new NotificationPreferences((NotificationRepository) supplier1.get(), (RemoteConfigStore) supplier2.get());
            case 22:
                return new RemoteStore((FunctionApi) supplier1.get(), (UserStorage) supplier2.get());
            case 23:
                return new PurchaseOperationContext((OperationQueue) supplier1.get(), (PurchaseSyncer) supplier2.get());
            case 24:
                return new DailyTimeStore((UserStorage) supplier1.get(), (NowSource) supplier2.get());
            case 25:
                return new ConfigFeedPair((RemoteConfigStore) supplier1.get(), (KeywordResolver) supplier2.get());
            case 26:
                // Ids 26, 27, 28 and the default share one wiring shape, a config store from
                // supplier1 and a JSON converter from supplier2, so the suppliers given for these
                // ids must yield those two types.
                return new NightlyCoachingConfig((RemoteConfigStore) supplier1.get(), (JsonConverter) supplier2.get());
            case 27:
                return new ChallengeGoalProgressDao((RemoteConfigStore) supplier1.get(), (JsonConverter) supplier2.get());
            case 28:
                return new ChallengeSource((RemoteConfigStore) supplier1.get(), (JsonConverter) supplier2.get());
            default:
                return new SuperPowerConfigRepository((RemoteConfigStore) supplier1.get(), (JsonConverter) supplier2.get());
        }
    }

    public AppServiceProvider(Supplier2 supplier1, Supplier2 supplier2, int id) {
        this.id = id;
        this.supplier1 = supplier1;
        this.supplier2 = supplier2;
    }

    /**
     * Cases 0 and 1 pass both suppliers unresolved, case 2 resolves only the auth manager and
     * passes supplier2 as is, and any other id takes the default; only ids 0–3 reach this method
     * from get().
     */
    public final UpdateTask createComposite() {
        switch (id) {
            case 0:
                return new SyncStateMigration(supplier1, supplier2);
            case 1:
                return new InviteCleanupUpdate(supplier1, supplier2);
            case 2: {
                UserAuthManager userAuthManager = (UserAuthManager) supplier1.get();
                return new UserMigration(userAuthManager, supplier2);
            }
            default: {
                UpdateRunner updateRunner = (UpdateRunner) supplier2.get();
                // Both tasks share supplier1; the runner's chain() joins them into the single
                // UpdateTask this method must return.
                UpdateTask[] tasks = {new MergeHabitCompleteCountUpdate(supplier1), new InteractionsCleanupTask(supplier1, 2)};
                return updateRunner.chain(tasks);
            }
        }
    }

    /**
     * Every id other than 9 falls to the default, so any unrelated id still returns the
     * RefreshUserActivity handler.
     */
    public final FcmMessageHandler createAlternate() {
        switch (id) {
            case 9:
                return new PurchaseCancelPresenter((AnalyticsTracker) supplier1.get(), (PurchaseCancelManager) supplier2.get());
            default:
                return new RefreshUserActivityFcmMessageHandler((CyvoNiaRepository) supplier1.get(), (UserStorage) supplier2.get());
        }
    }
}
