/*
 * Turns eight stored Supplier2 slots into one of four objects chosen by kind, casting each
 * supplied value to the type its position needs. Three branches pass the slot values straight
 * through in order. The training branch instead fetches all eight into locals and reorders them
 * for the repository constructor. Each get builds a new object, and the class keeps no state
 * beyond kind and the slots.
 */
package app.factories;

import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import app.dailycheck.SkillManager;
import app.dailycheck.ShareLinkBuilder;
import app.database.AppDatabase;
import app.datetime.NowSource;
import app.deeplink.share.DeepLinkHandlerPresenter;
import app.deeplink.share.ShareUrlGenerator;
import app.fcm.TopicClient;
import app.feed2.FeedApi;
import feed3.FeedDependencies;
import filestore.FileStore;
import app.keyword.KeywordResolver;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.profile.ProfilePictureStore;
import app.repository.TrainingRepository;
import app.repository.TrainingStepRepository;
import app.repository.UserRepository;
import app.repository.TrainingRepository2;
import app.share.ShareDataGenerator;
import app.share3.ShareLinkShortener;
import app.storage2.UserStorage;
import app.wiring2.CategoryRepository;

import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.mvp.deeplink.share.LandingPageLinkGenerator;
import co.sylavik.shared.mvp.deeplink.share.ShareDeepLinkValidator;
import co.sylavik.shared.mvp.deeplink.share.TrackerLinkGenerator;

import util.supplier.Supplier2;

/**
 * Creates one of several objects; {@link #kind} selects which.
 */
public final class ServiceFactory2 implements dagger.internal.Provider {
    /**
     * 0 builds a ShareUrlGenerator, 1 a TrainingRepository2, 2 a FeedDependencies, and any other
     * value, negatives included, a DeepLinkHandlerPresenter.
     */
    public final int kind;
    public final Supplier2 firstProvider;
    public final Supplier2 secondProvider;
    public final Supplier2 thirdProvider;
    public final Supplier2 fourthProvider;
    public final Supplier2 fifthProvider;
    public final Supplier2 sixthProvider;
    public final Supplier2 seventhProvider;
    public final Supplier2 eighthProvider;

    /**
     * kind comes last and is not range checked, so an unexpected value silently selects the
     * default branch.
     */
    public ServiceFactory2(Supplier2 firstProvider, Supplier2 secondProvider, Supplier2 thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider, Supplier2 sixthProvider, Supplier2 seventhProvider, Supplier2 eighthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Slot n becomes argument n. Slot six must yield a LanguageSettingsScreen and slot
                // eight a ProfilePictureStore, or the cast fails with ClassCastException.
                return new ShareUrlGenerator((AccountBackupApi) this.firstProvider.get(), (UserStorage) this.secondProvider.get(), (ShareLinkBuilder) this.thirdProvider.get(), (TrackerLinkGenerator) this.fourthProvider.get(), (LandingPageLinkGenerator) this.fifthProvider.get(), (LanguageSettingsScreen) this.sixthProvider.get(), (KeywordResolver) this.seventhProvider.get(), (ProfilePictureStore) this.eighthProvider.get());
            case 1: {
                // All eight suppliers are called in slot order before the constructor runs. A
                // supplier that throws aborts the build even if its value is not among the
                // arguments.
                AppDatabase appDatabase = (AppDatabase) this.firstProvider.get();
                TrainingRemoteSource trainingRemoteSource = (TrainingRemoteSource) this.secondProvider.get();
                FileStore fileStore = (FileStore) this.thirdProvider.get();
                TrainingStepRepository trainingStepRepository = (TrainingStepRepository) this.fourthProvider.get();
                // Fetched but not passed on.
                UserRepository userRepository = (UserRepository) this.fifthProvider.get();
                TrainingRepository userTrainingRepository = (TrainingRepository) this.sixthProvider.get();
                NowSource nowSource = (NowSource) this.seventhProvider.get();
                LanguageManager languageManager = (LanguageManager) this.eighthProvider.get();
                // Seven arguments from eight suppliers. The order here must follow
                // TrainingRepository2's constructor.
                return new TrainingRepository2(appDatabase, trainingRemoteSource, fileStore, userTrainingRepository, trainingStepRepository, nowSource, languageManager);
            }
            case 2:
                // This is a straight pass-through of all eight slots in order.
                return new FeedDependencies((UserAuthManager) this.firstProvider.get(), (SkillManager) this.secondProvider.get(), (FeedApi) this.thirdProvider.get(), (NowSource) this.fourthProvider.get(), (TopicClient) this.fifthProvider.get(), (SolneZoSubscriptions) this.sixthProvider.get(), (SolneZoManager) this.seventhProvider.get(), (CategoryRepository) this.eighthProvider.get());
            default:
                // Slot six expects a ShareUrlGenerator, the type kind 0 builds, so another
                // ServiceFactory2 with kind 0 can serve as this slot.
                return new DeepLinkHandlerPresenter((ShareDeepLinkValidator) this.firstProvider.get(), (UserStorage) this.secondProvider.get(), (AnalyticsTracker) this.thirdProvider.get(), (ShareDataGenerator) this.fourthProvider.get(), (AccountBackupApi) this.fifthProvider.get(), (ShareUrlGenerator) this.sixthProvider.get(), (ShareLinkShortener) this.seventhProvider.get(), (SolneZoManager) this.eighthProvider.get());
        }
    }
}
