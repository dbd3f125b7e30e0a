/*
 * Builds one dependency per call from a single supplier, with the branch fixed by the id given at
 * construction. get() is the entry point. Ids 9 to 11 go through getRegistryEntry, ids 14 and 16
 * through getBooleanFlag, and ids 1 and 2 through createUseCase, and each of these helpers
 * switches on the same id again. The class also implements Supplier2, so an instance can be used
 * wherever a Supplier2 is expected. Id 18 writes the shared static
 * FacebookCallbackHolder.callbackManager, so every call replaces the manager stored by an earlier
 * one.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import auth.UserAgentProvider;
import auth.UserAuthManager;
import app.confighandler.ThConfigHandler;
import app.configsource.ThConfigSource;
import app.data.dao.RecordDao;
import app.database.AppDatabase;
import app.facebook.FacebookCallbackHolder;
import app.factories.ComponentSupplier;
import app.featureconfig.FeatureConfigProvider;
import holdout.HoldoutPrefs;
import app.http.UserAgentHeaderProvider;
import solnezo.SolneZoRemoteSource;
import app.migration.OperationCleanupTask;
import app.migration.InteractionsCleanupTask;
import app.notification.DailyCoachingNotificationContent;
import app.work.NotificationRepository;
import app.work.NotificationWorkManager;
import app.onboarding.challenge.OnboardingFeedIdProvider;
import app.remote.BackendEventsDataSource;
import app.remoteconfig2.SecondaryRemoteConfigApiImpl;
import app.repository.RitualRepository;
import app.storage2.AsyncMapStorage;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.DayEndProperty;
import app.storage2.StorageFactory;
import app.subscription2.SubscriptionContext;
import app.support3.AlarmServiceLauncher;
import app.sync.remote.RemoteContentApi;
import app.tabs.TabsRepository;
import app.tasks3.CopyUriToCacheUseCase;
import app.dailycheck.OnboardingProvider;
import app.work.WorkDataStorage;
import co.sylavik.app.config.rc.remote.RemoteConfigBackendService;
import co.sylavik.app.data.source.remote.BackendEventsService;
import co.sylavik.app.data.source.remote.livechallenges.SolneZoConfigService;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.namespaces.UiNamespace;
import com.facebook.internal.CallbackManagerImpl;
import lazy.LazyFactory;
import filestorage.FileStorage;
import reflect.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * Provides the dependency selected by {@code id}, built from a single supplier.
 */
public final class ConfigServiceFactory implements dagger.internal.Provider, Supplier2 {
    /**
     * The only input. Most branches call get() on it once and cast the result, while a few wrap it
     * lazily or pass it on as is.
     */
    public final Supplier2 provider;
    /**
     * Branch selector; get() handles 0 to 28 explicitly and sends every other value to its
     * default.
     */
    public final int id;

    public ConfigServiceFactory(Supplier2 provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    /**
     * Used for ids 9, 10 and 11. The supplier must yield a StorageFactory, and the id picks the
     * storage name: BehaviourManager for 9 and experiments for 10. Each result passes through
     * FeatureFlags.checkNotNull before it is returned.
     */
    public final BaseStorage getRegistryEntry() {
        StorageFactory storageFactory = (StorageFactory) this.provider.get();
        switch (this.id) {
            case 9:
                AsyncMapStorage thFilesStorage = storageFactory.get("BehaviourManager");
                FeatureFlags.checkNotNull(thFilesStorage);
                return thFilesStorage;
            case 10:
                AsyncMapStorage thFilesStorage2 = storageFactory.get("experiments");
                FeatureFlags.checkNotNull(thFilesStorage2);
                return thFilesStorage2;
            default:
                // Id 11 reaches this default and gets the user storage, as does any id other than
                // 9 or 10 when the method is called directly.
                AsyncMapStorage thFilesStorage3 = storageFactory.get("user");
                FeatureFlags.checkNotNull(thFilesStorage3);
                return thFilesStorage3;
        }
    }

    /**
     * Used for ids 14 and 16, with the supplier yielding a BaseStorage. Id 14 reads
     * firstOnboardingCompleted with false as the second argument. Id 16 falls to the default and
     * reads play_ritual_sound with true.
     */
    public final BooleanProperty getBooleanFlag() {
        BaseStorage baseStorage = (BaseStorage) this.provider.get();
        switch (this.id) {
            case 14:
                return baseStorage.getBooleanProperty("firstOnboardingCompleted", false);
            default:
                return baseStorage.getBooleanProperty("play_ritual_sound", true);
        }
    }

    /**
     * Used for ids 1 and 2. Id 1 hands the supplier over unresolved together with the int 3. Id 2
     * takes the default, which resolves an OperationQueue first.
     */
    public final UpdateTask createUseCase() {
        Supplier2 supplier2 = this.provider;
        switch (this.id) {
            case 1:
                return new InteractionsCleanupTask(supplier2, 3);
            default:
                OperationQueue operationQueue = (OperationQueue) supplier2.get();
                return new OperationCleanupTask(operationQueue);
        }
    }

    @Override
    public final Object get() {
        Supplier2 supplier2 = this.provider;
        switch (this.id) {
            case 0:
                FileStorage fileStorageHolder = (FileStorage) supplier2.get();
                FeatureFlags.checkNotNull(fileStorageHolder);
                return fileStorageHolder;
            case 1:
                return createUseCase();
            case 2:
                return createUseCase();
            case 3:
                return new FeatureConfigProvider((Feature) supplier2.get());
            case 4:
                return new AlarmServiceLauncher((Context) supplier2.get());
            case 5:
                return new UserAgentHeaderProvider((UserAgentProvider) supplier2.get());
            case 6:
                return new SecondaryRemoteConfigApiImpl((RemoteConfigBackendService) supplier2.get());
            case 7:
                return new BackendEventsDataSource((BackendEventsService) supplier2.get());
            case 8:
                return new SolneZoRemoteSource((SolneZoConfigService) supplier2.get());
            case 9:
                return getRegistryEntry();
            case 10:
                return getRegistryEntry();
            case 11:
                return getRegistryEntry();
            case 12:
                return new DailyCoachingNotificationContent((Context) supplier2.get());
            case 13:
                // The supplier is not called in this branch. It is wrapped with LazyFactory.of
                // and passed on with the selector 5.
                return new UiNamespace(new ComponentSupplier(LazyFactory.of(supplier2), 5));
            case 14:
                return getBooleanFlag();
            case 15:
                BaseStorage baseStorage = (BaseStorage) supplier2.get();
                // getClass() throws a NullPointerException for a null storage, so a missing
                // BaseStorage fails here rather than later inside DayEndProperty.
                baseStorage.getClass();
                return new DayEndProperty(baseStorage, (Integer) 2);
            case 16:
                return getBooleanFlag();
            case 17:
                return new CopyUriToCacheUseCase((Context) supplier2.get());
            case 18:
                // The cast throws ClassCastException unless the supplier yields an
                // AppCompatActivity. A null activity passes the cast but fails the Kotlin
                // parameter check on the next line.
                Activity activity = (AppCompatActivity) supplier2.get();
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Each call stores a new manager in the static field and registers one more
                // lifecycle callbacks object on the application. Repeated calls therefore replace
                // the manager and add registrations.
                FacebookCallbackHolder.callbackManager = new CallbackManagerImpl();
                activity.getApplication().registerActivityLifecycleCallbacks(new FacebookCallbackHolder.ActivityCallbacks());
                // The manager is read back from the static field rather than kept in a local; if
                // the field is null, an UninitializedPropertyAccessException is thrown.
                CallbackManagerImpl callbackManager = FacebookCallbackHolder.callbackManager;
                if (callbackManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
                    throw null;
                }
                return callbackManager;
            case 19:
                // Returns a supplier wrapper, not a resolved value: the inner supplier is wrapped
                // lazily and paired with selector 23.
                return new ComponentSupplier(LazyFactory.of(supplier2), 23);
            case 20:
                return new TabsRepository((Context) supplier2.get());
            case 21:
                return new OnboardingFeedIdProvider((OnboardingProvider) supplier2.get());
            case 22:
                return new ThConfigHandler((ThConfigSource) supplier2.get());
            case 23:
                return new WorkDataStorage((Context) supplier2.get());
            case 24:
                return new NotificationWorkManager((NotificationRepository) supplier2.get());
            case 25:
                return new SubscriptionContext((UserAuthManager) supplier2.get());
            case 26:
                return new HoldoutPrefs((BaseStorage) supplier2.get());
            case 27:
                return new RitualRepository((AppDatabase) supplier2.get());
            case 28:
                return new TrainingStepRemoteSource((RemoteContentApi) supplier2.get());
            // Id 29 and any value outside 0 to 28 build a RecordDao.
            default:
                return new RecordDao((AppDatabase) supplier2.get());
        }
    }
}
