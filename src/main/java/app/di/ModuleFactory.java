/*
 * Builds one of many small objects from a single supplier, with a fixed selector choosing what to
 * make. The get method routes selectors 0 to 2, selectors 3, 4 and 13, selectors 11 and 12, and
 * selectors 18 and 20 to 22 to helper methods that switch on the same selector; it builds every
 * other value inline. Each helper has explicit cases for some selectors and uses its default
 * branch for the rest of its group, so the value that get routed there decides the result. Storage
 * objects come from a StorageFactory by name, and boolean settings come from a BaseStorage by key.
 */
package app.di;

import android.content.Context;

import analytics.AnalyticsTracker;
import animation.AnimationController;
import appinfo.AppInfo;
import backup.restore.RestoreTarget;
import app.fcm.handlers.NotificationFcmMessageHandler;
import checks.Checks;
import app.tasks3.CopyUriPresenter;
import app.tasks3.CopyUriToCacheUseCase;
import endpoint.ApiUrlProvider;
import lazy.LazyFactory;
import imageloading.PicassoImageLoader;
import app.interaction.InteractionWorkScheduler;
import app.migration.OnboardingEventMigration;
import app.migration.LordeRenMigration;
import notificationcache.NotificationCache;
import app.notifications2.NotificationScheduler;
import app.onboarding.challenge.AlnoTraDependencies;
import app.onboarding.challenge.AlnoTraVerifier;
import util.supplier.Supplier2;
import app.analytics3.DependencyProvider;
import dagger.internal.InstanceFactory;
import app.remote.GeolocationApiImpl;
import app.remote.WebPlanApiImpl;
import app.remoteconfig.DefaultConfigValueProviderImpl;
import app.remoteconfig.IndexedProvider;
import remoteconfig.RuntimeInfoSource;
import app.ui.state.ResultHolder;
import app.onboarding2.RuntimeInfoHolder;
import shareprovider.ShareMediaProvider;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.AsyncMapStorage;
import app.storage2.StorageFactory;
import app.factories.SwitchSupplier;
import app.support3.ConnectivityMonitor;
import app.support3.PreferencesHolder;
import app.transport.TransportBackend;
import app.transport.TransportConnector;
import updates.UpdateTask;
import app.work.NotificationWorkManager;

import com.squareup.picasso.Picasso;

import co.sylavik.app.data.source.remote.GeolocationService;
import co.sylavik.app.data.source.remote.WebPlanService;
import co.sylavik.app.ui.screen.notification.feed.network.CyvoNiaBackendService;

public final class ModuleFactory implements dagger.internal.Provider {
    /**
     * The only input; its expected type depends on selector, for example Context for 5, 7, 10, 19
     * and 28, StorageFactory for 11, 12 and 14, and BaseStorage for 18 and 20 to 22.
     */
    public final Supplier2 dependency;
    public final int selector;

    public ModuleFactory(Supplier2 dependency, int selector) {
        this.selector = selector;
        this.dependency = dependency;
    }

    /**
     * Reached from get for 3, 4 and 13, where 13 takes the default branch.
     */
    public final dagger.Lazy createHelper() {
        int selector = this.selector;
        Supplier2 dependency = this.dependency;
        switch (selector) {
            case 3:
                // Resolves the tracker now and wraps that instance, whereas 4 and 13 wrap the
                // supplier itself through LazyFactory.of without calling its get.
                return (InstanceFactory<AnalyticsTracker>) InstanceFactory.create((AnalyticsTracker) dependency.get());
            case 4:
                return new DependencyProvider(LazyFactory.of(dependency), 0);
            default:
                // Selector 13 lands here with second argument 2, while the DependencyProvider
                // built for selector 4 is given 0.
                return new IndexedProvider(LazyFactory.of(dependency), 2);
        }
    }

    /**
     * Reached for 11 and 12: 11 asks the StorageFactory for "content", and 12, through the default
     * branch, asks for "FeatureStorage". Checks.requireValue runs on the storage before it is
     * returned.
     */
    public final BaseStorage getStorage() {
        int selector = this.selector;
        Supplier2 dependency = this.dependency;
        switch (selector) {
            case 11: {
                AsyncMapStorage storage = ((StorageFactory) dependency.get()).get("content");
                Checks.requireValue(storage);
                return storage;
            }
            default: {
                AsyncMapStorage storage = ((StorageFactory) dependency.get()).get("FeatureStorage");
                Checks.requireValue(storage);
                return storage;
            }
        }
    }

    /**
     * Reached for 18, 20, 21 and 22, each reading one key from the same BaseStorage; 22 takes the
     * default branch and reads "sound_effects".
     */
    public final BooleanProperty getBooleanSetting() {
        int selector = this.selector;
        Supplier2 dependency = this.dependency;
        switch (selector) {
            case 18:
                // This is the only key here given false as its second argument; the other three
                // pass true.
                return ((BaseStorage) dependency.get()).getBooleanProperty("onboardingCompleted", false);
            case 20:
                return ((BaseStorage) dependency.get()).getBooleanProperty("alarm_enabled", true);
            case 21:
                return ((BaseStorage) dependency.get()).getBooleanProperty("floating_alarm_notification", true);
            default:
                return ((BaseStorage) dependency.get()).getBooleanProperty("sound_effects", true);
        }
    }

    /**
     * Selector 0 builds the onboarding event migration. Selectors 1 and 2 both build
     * LordeRenMigration but pass different second arguments.
     */
    public final UpdateTask createProvider() {
        int selector = this.selector;
        Supplier2 dependency = this.dependency;
        switch (selector) {
            case 0:
                return new OnboardingEventMigration(dependency);
            case 1:
                return new LordeRenMigration(dependency, 0);
            default:
                return new LordeRenMigration(dependency, 1);
        }
    }

    /**
     * Selector 29, and any value above 28, falls through to TransportConnector.
     */
    @Override
    public final Object get() {
        int selector = this.selector;
        Supplier2 dependency = this.dependency;
        switch (selector) {
            case 0:
            case 1:
            case 2:
                // Sends 0 to 2 to createProvider, whose switch reads the same selector.
                return createProvider();
            case 3:
            case 4:
            case 13:
                return createHelper();
            case 5:
                return new ConnectivityMonitor((Context) dependency.get());
            case 6:
                return new PicassoImageLoader((Picasso) dependency.get());
            case 7:
                return new DefaultConfigValueProviderImpl((Context) dependency.get());
            case 8:
                return new GeolocationApiImpl((GeolocationService) dependency.get());
            case 9:
                return new WebPlanApiImpl((WebPlanService) dependency.get());
            case 10:
                // Mode 0 is Context.MODE_PRIVATE, so the "deeplink" preferences file is private to
                // the app.
                return new PreferencesHolder(((Context) dependency.get()).getSharedPreferences("deeplink", 0));
            case 11:
            case 12:
                return getStorage();
            case 14:
                // The storage named "BackupManager" is fetched from the factory and handed
                // straight to RestoreTarget.
                return new RestoreTarget(((StorageFactory) dependency.get()).get("BackupManager"));
            case 15:
                // The scheduler is resolved now and wrapped in a SwitchSupplier with index 0
                // before ResultHolder receives it.
                return new ResultHolder(new SwitchSupplier((NotificationScheduler) dependency.get(), 0));
            case 16:
                return new InteractionWorkScheduler((NotificationWorkManager) dependency.get());
            case 17: {
                // AppInfo is resolved once per get call and captured by the returned lambda, which
                // implements ApiUrlProvider.
                AppInfo appInfo = (AppInfo) dependency.get();
                return (ApiUrlProvider) () -> appInfo.getClass();
            }
            case 18:
            case 20:
            case 21:
            case 22:
                return getBooleanSetting();
            case 19:
                return new AnimationController((Context) dependency.get());
            case 23:
                return new NotificationFcmMessageHandler((NotificationScheduler) dependency.get());
            case 24:
                return new CopyUriPresenter((CopyUriToCacheUseCase) dependency.get());
            case 25:
                return new NotificationCache((CyvoNiaBackendService) dependency.get());
            case 26:
                return new RuntimeInfoHolder((RuntimeInfoSource) dependency.get());
            case 27:
                return new AlnoTraVerifier((AlnoTraDependencies) dependency.get());
            case 28:
                return new ShareMediaProvider((Context) dependency.get());
            // Negative selectors also reach this branch, not only values above 28.
            default:
                return new TransportConnector((TransportBackend) dependency.get());
        }
    }
}
