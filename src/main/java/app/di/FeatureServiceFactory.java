/*
 * Builds one dependency per call from three suppliers, with the branch chosen by the id fixed at
 * construction; create() is a shortcut that fixes id 22. Most branches call get() on the first,
 * second and third supplier in that order, because Java evaluates constructor arguments left to
 * right, and cast each result to the matching parameter type. A few branches instead pass
 * suppliers unresolved or wrapped with LazyFactory.of, which leaves resolution to the object being
 * built. A new object is created on every call, and the class also implements Supplier2.
 */
package app.di;

import android.content.Context;

import analytics.AnalyticsTracker;
import analytics.InitialRcFetchTracker;
import analytics.MutedEventsHolder;
import app.analytics3.DependencyProvider;
import auth.UserAuthManager;
import app.campaign.install.CampaignTracker;
import app.challenge6.ChallengeAssets;
import editorial2.AutomatedSolneZoConfigStore;
import app.circles.feed.TortaNoRepository;
import app.coaching.config.CoachingConfigRepository;
import app.coaching.tracking.CoachingTracker;
import app.holdout.HoldoutRemoteConfigApi;
import app.config.ConfigLoader;
import app.config4.RemoteConfigStore;
import content2.ContentDependencies;
import app.database.AppDatabase;
import app.feed.factory.DataStoreHolder;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.download.GarviDexEntryDownloadManager;
import editorial3.EditorialChallengeCollector;
import editorial3.EditorialValidator;
import app.factories.ComponentSupplier;
import filestore.FileStore;
import holdout.HoldoutPrefs;
import holdout.HoldoutRepository;
import app.home.HomeItemsProvider;
import app.interaction.ServiceSupplier;
import home.items.ItemFactory;
import app.language.BooleanObservable;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.loader.LoaderComponents;
import app.sync6.MetadataSyncer;
import app.sync6.SyncFlags;
import app.migration.ContentUrlAndRitualMigration;
import backgroundmusic.BackgroundMusicConverter;
import app.tasks2.InventoryManager;
import app.tasks2.OwnedProductChecker;
import app.tasks2.PurchaseCancelManager;
import app.random.PermutationStore;
import app.random.Shuffler;
import app.repository.CoachingItemRepository;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.SkillLinkRepository;
import app.repository.StoredRecordDao;
import app.today5.RitualStateTracker;
import supportchat.FreshchatHost;
import app.presenter.feature.SkillLevelRepositoryPresenter;
import dravovio.sync.SkillRecordUpdater;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.StorageFactoryImpl;
import app.storage2.ThreadPoolHolder;
import app.storage2.UiStorage;
import app.subscription2.PurchaseSyncer;
import app.subscription2.SubscriptionContext;
import app.superpower.SuperPowerConfigProvider;
import app.support3.InterstitialController;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncComponents;
import app.dailycheck.LinearityTodaySectionEvaluator;
import app.dailycheck.SkillManager;
import app.zenrator.ZenraTorConfigAdapter;
import upload.PhotoUploadApi;
import app.purchase.UserSettings;
import app.video.player.StreamingVideoPlayer;
import app.videocontent.VideoStreamUrlResolver;
import co.sylavik.app.data.source.remote.CirclesService;
import co.sylavik.app.data.source.remote.feed.FeedBackendService;
import co.sylavik.shared.Hints;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.namespaces.CampaignNamespace;
import co.sylavik.shared.util.JsonConverter;
import lazy.LazyFactory;
import kotlin.jvm.internal.Intrinsics;
import util.supplier.Supplier2;

/**
 * Provides the dependency selected by {@code id}, built from three suppliers.
 */
public final class FeatureServiceFactory implements dagger.internal.Provider, Supplier2 {
    /**
     * Read as supplier22 in get(); in most branches it supplies the first constructor argument.
     */
    public final Supplier2 first;
    /**
     * Read as supplier2 in get(); in most branches it supplies the second constructor argument.
     */
    public final Supplier2 second;
    /**
     * Read as supplier23 in get(); in most branches it supplies the third argument, though in case
     * 12 it is passed only as a lazy wrapper.
     */
    public final Supplier2 third;
    /**
     * Branch selector; get() handles 0 to 25 explicitly and sends every other value to the
     * default.
     */
    public final int id;

    /**
     * No argument is checked; a null supplier only shows up once a branch uses it.
     */
    public FeatureServiceFactory(Supplier2 first, Supplier2 second, Supplier2 third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always uses id 22. Calling get() on the result builds a ChallengeAssets from a
     * UserAuthManager, a ChallengePictureProvider and a SuperPowerConfigProvider, taken from the
     * three suppliers in that order.
     */
    public static FeatureServiceFactory create(Supplier2 providerInstance, Supplier2 supplier2, Supplier2 supplier22) {
        return new FeatureServiceFactory(providerInstance, supplier2, supplier22, 22);
    }

    @Override
    public final Object get() {
        // The local names do not follow the field order: supplier22 is first, supplier2 is second
        // and supplier23 is third.
        Supplier2 supplier2 = this.second;
        Supplier2 supplier22 = this.first;
        Supplier2 supplier23 = this.third;
        switch (this.id) {
            case 0:
                // The three suppliers go in unresolved together with the int 1, so nothing is
                // fetched at this point.
                return new ContentUrlAndRitualMigration(supplier22, supplier2, supplier23, 1);
            case 1:
                // The muted-events holder is bound to the fixed config key
                // config_muted_backend_events, with the RuleEngine as its last argument.
                return new MutedEventsHolder((RemoteConfigStore) supplier22.get(), (JsonConverter) supplier2.get(), "config_muted_backend_events", (RuleEngine) supplier23.get());
            case 2:
                return new InterstitialController((UiStorage) supplier22.get(), (BooleanProperty) supplier2.get(), (Hints) supplier23.get());
            case 3:
                return new PurchaseCancelManager((InventoryManager) supplier22.get(), (UserSettings) supplier2.get(), (FunctionApi) supplier23.get());
            case 4:
                return new OwnedProductChecker((InventoryManager) supplier22.get(), (NowSource) supplier2.get(), (AppDateTime) supplier23.get());
            case 5:
                return new GarviDexEntryDownloadManager((FileStore) supplier22.get(), (RemoteContentApi) supplier2.get(), (RepositoryProvider) supplier23.get());
            case 6:
                // None of the suppliers is called here. Each is wrapped with LazyFactory.of
                // and paired with its own selector: 22, 21 and 23.
                return new CampaignNamespace(new ComponentSupplier(LazyFactory.of(supplier22), 22), new ServiceSupplier(LazyFactory.of(supplier2), 21), new DependencyProvider(LazyFactory.of(supplier23), 23));
            case 7:
                return new TortaNoRepository((FeedBackendService) supplier22.get(), (CirclesService) supplier2.get(), (PhotoUploadApi) supplier23.get());
            case 8:
                return new CoachingTracker((AnalyticsTracker) supplier22.get(), (CoachingItemRepository) supplier2.get(), (CoachingConfigRepository) supplier23.get());
            case 9:
                return new FreshchatHost((Context) supplier22.get(), (LanguageSettingsScreen) supplier2.get(), (UserAuthManager) supplier23.get());
            case 10:
                // All three values are fetched before any check, so a null from the first supplier
                // is reported only after the second and third have been resolved.
                Context context = (Context) supplier22.get();
                BooleanObservable networkStatusWatcher = (BooleanObservable) supplier2.get();
                VideoStreamUrlResolver signedVideoStreamProvider = (VideoStreamUrlResolver) supplier23.get();
                // Each Kotlin Intrinsics check throws a NullPointerException naming the parameter,
                // so the player is never constructed with a null input.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(networkStatusWatcher, "networkStatusWatcher");
                Intrinsics.checkNotNullParameter(signedVideoStreamProvider, "signedVideoStreamProvider");
                return new StreamingVideoPlayer(context, networkStatusWatcher, signedVideoStreamProvider);
            case 11:
                return new Hints((RuleEngine) supplier22.get(), (UiStorage) supplier2.get(), (NowSource) supplier23.get());
            case 12:
                // The first two suppliers are resolved now, while the third is wrapped with
                // LazyFactory.of and passed on without being called.
                return new InitialRcFetchTracker((HoldoutPrefs) supplier22.get(), (BaseStorage) supplier2.get(), LazyFactory.of(supplier23));
            case 13:
                return new PurchaseSyncer((FunctionApi) supplier22.get(), (CampaignTracker) supplier2.get(), (SubscriptionContext) supplier23.get());
            case 14:
                return new LoaderComponents((ConfigLoader) supplier22.get(), (HoldoutRemoteConfigApi) supplier2.get(), (HoldoutRepository) supplier23.get());
            case 15:
                return new EditorialValidator((DataStoreHolder) supplier22.get(), (AutomatedSolneZoConfigStore) supplier2.get(), (EditorialChallengeCollector) supplier23.get());
            case 16:
                return new FloatingAssetHandler((UiStorage) supplier22.get(), (RuleEngine) supplier2.get(), (AnalyticsTracker) supplier23.get());
            case 17:
                return new BackgroundMusicConverter((StoredRecordDao) supplier22.get(), (FileStore) supplier2.get(), (RemoteContentApi) supplier23.get());
            case 18:
                return new SkillRecordUpdater((FileStore) supplier22.get(), (RemoteContentApi) supplier2.get(), (SkillLinkRepository) supplier23.get());
            case 19:
                return new MetadataSyncer((SyncFlags) supplier22.get(), (SyncComponents) supplier2.get(), (LanguageManager) supplier23.get());
            case 20:
                return new StorageFactoryImpl((AppDatabase) supplier22.get(), (LanguageSettingsScreen) supplier2.get(), (ThreadPoolHolder) supplier23.get());
            case 21:
                return new LinearityTodaySectionEvaluator((ZenraTorConfigAdapter) supplier22.get(), (RuleEngine) supplier2.get(), (NowSource) supplier23.get());
            case 22:
                return new ChallengeAssets((UserAuthManager) supplier22.get(), (ChallengePictureProvider) supplier2.get(), (SuperPowerConfigProvider) supplier23.get());
            case 23:
                return new HomeItemsProvider((RepositoryProvider) supplier22.get(), (ItemFactory) supplier2.get(), (RitualStateTracker) supplier23.get());
            case 24:
                return new SkillLevelRepositoryPresenter((SkillLevelRepository) supplier22.get(), (SkillManager) supplier2.get(), (AnalyticsTracker) supplier23.get());
            case 25:
                // The locals keep the resolution order first, second, third, while the constructor
                // receives the RemoteConfigStore before the RuleEngine.
                RuleEngine ruleEngine = (RuleEngine) supplier22.get();
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) supplier2.get();
                RuleContext ruleContext = (RuleContext) supplier23.get();
                return new ContentDependencies(remoteConfigStore, ruleEngine, ruleContext);
            // Id 26 and any value outside 0 to 25 build a PermutationStore.
            default:
                return new PermutationStore((BaseStorage) supplier22.get(), (NowSource) supplier2.get(), (Shuffler) supplier23.get());
        }
    }
}
