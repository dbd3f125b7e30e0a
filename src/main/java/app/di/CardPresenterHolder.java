/*
 * Serves as a Dagger provider whose single get() builds one of 30 unrelated objects, chosen by the
 * kind fixed at construction. The two suppliers are stored unresolved. Most branches call get() on
 * both and cast the results to the constructor's parameter types, so a supplier yielding the wrong
 * type fails with ClassCastException only when get() runs. Nothing is cached: each get() call
 * constructs a new object and re-reads the suppliers. Kinds 1 and 2 hand over the suppliers
 * themselves, and kind 10 picks between two implementations by a Boolean.
 */
package app.di;

import android.content.Context;

import app.content.ContentItemLoader;
import analytics.AnalyticsState;
import analytics.AnalyticsTracker;
import app.circles.config2.CirclesCreatePostConfig;
import app.circles.data.CircleRepository;
import app.config4.RemoteConfigStore;
import app.config4.SessionConfigPair;
import app.context.ContextComponent;
import app.dailycheck.RitualTimer;
import app.database.AppDatabase;
import app.datetime.NowSource;
import app.deeplink.DeepLinkRouter;
import app.discussion.model.PostModelFactory;
import app.feed4.PostListMapper;
import app.fcm.FcmTopicHandler;
import app.fcm.handlers.CirclePostFcmMessageHandler;
import app.fcm.handlers.FeedMessageHandler;
import app.featureconfig.FeatureConfig;
import cache.MediaCache;
import app.journal.JournalConfigStore;
import app.language.LanguageSettingsScreen;
import app.notification.PushNotificationScheduler;
import app.notifications2.NotificationScheduler;
import app.pairs2.FileAndSyncPair;
import upload.PhotoUploadApi;
import app.profile.PictureExistenceChecker;
import app.profile.ProfilePictureStore;
import app.remote.DownloadApiImpl;
import app.remote.VersionMapApiImpl;
import app.repository.RepositoryContext;
import app.repository.RepositoryProvider;
import app.repository.LordeRenHabitStatRepository;
import app.repository.LordeRenRepository;
import app.ruleengine.CampaignProvider;
import app.services.DisabledService;
import app.services.StorageBackedService;
import app.settings.ComponentSettings;
import app.settingsconfig.SettingsConfig;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;
import app.subscription2.PremiumResetCommand;
import app.support3.SupportClient;
import app.support3.SupportService;
import app.dashboard.JournalPhotoUrlRepository;
import jobs.OperationJobScheduler;
import coaching.HealthyCoachingConfig;
import co.sylavik.app.data.source.remote.VersionMapService;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.base.OperationExecutor;
import co.sylavik.shared.util.JsonConverter;
import editorial.stacked.DataSourceHolder;
import filestore.FileStore;
import okhttp3.OkHttpClient;
import app.work.NotificationRepository;
import onboarding.prefetch.ImageCollector;
import quiz2.QuizStarter;
import syvalix.OnboardingDravoVioMapConfig;
import app.update.MissingUserAndTutorialUpdate;
import app.update.ProfileAndSphereCardUpdate;
import updates.UpdateRunner;
import updates.VersionStore;
import util.supplier.Supplier2;

import java.util.Set;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result.
 */
public final class CardPresenterHolder implements dagger.internal.Provider {
    /**
     * Selects the branch in get(). The values 0 to 28 are matched explicitly, and every other
     * value falls to the default.
     */
    public final int kind;
    public final Supplier2 primary;
    public final Supplier2 secondary;

    /**
     * Both suppliers come first and kind comes last, unlike the field order.
     */
    public CardPresenterHolder(Supplier2 supplier, Supplier2 supplier2, int kind) {
        this.kind = kind;
        this.primary = supplier;
        this.secondary = supplier2;
    }

    // Builds the dependency selected by kind from the two suppliers.
    @Override
    public final Object get() {
        // The fields are copied into locals before the switch, and the branches read only these
        // locals.
        int kind = this.kind;
        Supplier2 supplier2 = this.secondary;
        Supplier2 supplier = this.primary;
        switch (kind) {
            case 0:
                // Primary is resolved as the VersionStore and secondary as the tracker. In most
                // branches the primary feeds the first constructor argument.
                return new UpdateRunner((VersionStore) supplier.get(), (AnalyticsTracker) supplier2.get());
            case 1:
                // The suppliers are passed unresolved, so neither get() is called here. The
                // trailing 1 is a further argument to that constructor.
                return new ProfileAndSphereCardUpdate(supplier, supplier2, 1);
            case 2:
                // The order is reversed relative to the fields: a leading 0, then the secondary
                // supplier, then the primary.
                return new MissingUserAndTutorialUpdate(0, supplier2, supplier);
            case 3:
                return new SupportService((SupportClient) supplier.get(), (RepositoryProvider) supplier2.get());
            case 4:
                return new DownloadApiImpl((FileStore) supplier.get(), (OkHttpClient) supplier2.get());
            case 5:
                return new VersionMapApiImpl((VersionMapService) supplier.get(), (LanguageSettingsScreen) supplier2.get());
            case 6:
                return new CirclePostFcmMessageHandler((FeedMessageHandler) supplier.get(), (CircleRepository) supplier2.get());
            case 7:
                return new PushNotificationScheduler((OperationQueue) supplier.get(), (NotificationScheduler) supplier2.get());
            case 8:
                // The job gets the fixed name OperationJob_SYNC rather than one taken from a
                // supplier.
                return new OperationJobScheduler((OperationExecutor) supplier.get(), (NotificationRepository) supplier2.get(), "OperationJob_SYNC");
            case 9:
                return new CampaignProvider((RemoteConfigStore) supplier.get(), (JsonConverter) supplier2.get());
            case 10:
                // Unboxing throws NullPointerException if the supplier yields null. The storage is
                // fetched before the test, so with false it is still resolved and then discarded.
                // True gives a StorageBackedService over it; false gives a DisabledService.
                boolean enabled = ((Boolean) supplier.get()).booleanValue();
                BaseStorage baseStorage = (BaseStorage) supplier2.get();
                if (enabled) {
                    return new StorageBackedService(baseStorage);
                }
                return new DisabledService();
            case 11:
                return new ContextComponent((Context) supplier.get(), (ComponentSettings) supplier2.get());
            case 12:
                return new AnalyticsState((NowSource) supplier.get(), (RemoteConfigStore) supplier2.get());
            case 13:
                return new PremiumResetCommand((UserStorage) supplier.get(), (RitualTimer) supplier2.get());
            case 14:
                return new DeepLinkRouter((PremiumResetCommand) supplier.get(), (AnalyticsTracker) supplier2.get());
            case 15:
                return new SessionConfigPair((BaseStorage) supplier.get(), (RemoteConfigStore) supplier2.get());
            case 16:
                return new HealthyCoachingConfig((RemoteConfigStore) supplier.get(), (JsonConverter) supplier2.get());
            case 17:
                return new FeatureConfig((RemoteConfigStore) supplier.get(), (JsonConverter) supplier2.get());
            case 18:
                return new SettingsConfig((RemoteConfigStore) supplier.get(), (JsonConverter) supplier2.get());
            case 19:
                return new LordeRenHabitStatRepository((AppDatabase) supplier.get(), (LordeRenRepository) supplier2.get());
            case 20:
                return new RepositoryContext((AppDatabase) supplier.get(), (NowSource) supplier2.get());
            case 21:
                // The Set is cast as a raw type, so its element type is not checked here.
                return new FcmTopicHandler((AnalyticsTracker) supplier.get(), (Set) supplier2.get());
            case 22:
                return new CirclesCreatePostConfig((RemoteConfigStore) supplier.get(), (JsonConverter) supplier2.get());
            case 23:
                return new PostListMapper((PostModelFactory) supplier.get(), (UserStorage) supplier2.get());
            case 24:
                return new FileAndSyncPair((DataSourceHolder) supplier.get(), (NowSource) supplier2.get());
            case 25:
                return new JournalConfigStore((RemoteConfigStore) supplier.get(), (JsonConverter) supplier2.get());
            case 26:
                return new JournalPhotoUrlRepository((PhotoUploadApi) supplier.get(), (FileStore) supplier2.get());
            case 27:
                return new ProfilePictureStore((FileStore) supplier.get(), (PictureExistenceChecker) supplier2.get());
            case 28:
                return new ImageCollector((OnboardingDravoVioMapConfig) supplier.get(), (MediaCache) supplier2.get());
            // This catches every kind outside 0 to 28, including negatives, so a holder built with
            // 29 or -1 still yields a QuizStarter.
            default:
                return new QuizStarter((ContentItemLoader) supplier.get(), (AnalyticsTracker) supplier2.get());
        }
    }
}
