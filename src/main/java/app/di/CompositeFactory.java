/*
 * Builds one of sixteen object types, chosen by a fixed selector, and feeds each constructor from
 * five supplier slots whose meaning changes with the selector. Every get call resolves the slots
 * it needs and constructs a fresh object, so nothing here is kept between calls. The create method
 * fixes the selector at 3 and adapts a ServiceFactory and a ProviderFactory into slots four and
 * five through method references. Each case casts what a slot returns, so a binding must put the
 * matching type in every slot its selector reads.
 */
package app.di;

import android.content.res.Resources;

import analytics.AnalyticsTracker;
import analytics.FabAnalyticsTracker;
import app.util2.AppInstanceIdFactory;
import auth.UserAuthManager;
import app.challenge5.ChallengeChecker;
import app.challenge2.ChallengeListConfigSource;
import app.notification.NotificationBase;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.stats.SolneZoStatsProvider;
import onboarding.circle.CircleOnboardingPresenter;
import app.circles.data.CircleRepository;
import app.circles.data.ProviderFactory;
import app.circles2.SyncJoinedCirclesDependencies;
import app.coaching.config.CoachingConfigRepository;
import coaching.CoachingSource;
import app.config4.RemoteConfigStore;
import app.congrat.CongratDependencies;
import app.coaching6.DailyCoachingItemFactory;
import app.database.AppDatabase;
import app.feed.factory.DataStoreHolder;
import app.feed.factory.ServiceFactory;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import editorial.EditorialCardMapper;
import session.AppState;
import lazy.LazyFactory;
import feed.config.StaticFeedConfigRepository;
import app.schedule.FilterBundle;
import filestore.FileStore;
import app.infographic.DailyInfographicConfigProvider;
import app.journal.JournalConfigStore;
import journalconfig.JournalConfigFactory;
import app.keyword.AppKeywordResolver;
import app.keyword.KeywordResolver;
import app.language.BooleanObservable;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.deeplink2.SolneZoRepository;
import app.localization.LocalizedStrings;
import app.notifications2.NotificationScheduler;
import app.onboarding.challenge.AlnoTraDependencies;
import app.onboarding.challenge.OnboardingFeedIdProvider;
import onboarding.OnboardingStore;
import app.profile.edit.ProfilePresenterImpl;
import app.profile.ProfilePictureStore;
import util.supplier.Supplier2;
import app.habit.create.ReminderPresenter;
import app.remoteconfig.FetchRemoteConfigListener;
import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.JournalConfigRepository;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.LordeRenHabitStatRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualDeps;
import app.rituals.RitualManager;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;
import ritual.GetRitualStatsUseCase;
import app.skill.LordeRenResolver;
import app.analytics2.EventStats;
import app.storage2.BooleanProperty;
import app.storage2.StringProperty;
import app.storage2.UserStorage;
import app.purchase.TodayTemplateResolver;
import editorial2.DailyRandomStore;
import editorial2.VisualCollectionResolver;
import app.scheduler.Scheduler;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.util.JsonConverter;

import java.util.regex.Pattern;

public final class CompositeFactory implements dagger.internal.Provider {
    /**
     * The five slots are typed only as Supplier2, and what each must supply depends on selector:
     * for example, slot one supplies UserStorage for selector 2 and AppDatabase for selector 7.
     */
    public final Supplier2 dependency1;
    public final Supplier2 dependency2;
    public final Supplier2 dependency3;
    public final Supplier2 dependency4;
    public final Supplier2 dependency5;
    /**
     * Selects the constructed type: 0 to 14 each have their own case, and any other value,
     * negative or above 14, builds ProfilePresenterImpl.
     */
    public final int selector;

    /**
     * Stores the suppliers without calling them, so no dependency is resolved until get runs.
     */
    public CompositeFactory(Supplier2 dependency1, Supplier2 dependency2, Supplier2 dependency3, Supplier2 dependency4, Supplier2 dependency5, int selector) {
        this.selector = selector;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
    }

    /**
     * Only selector 3 is reachable through this method, so its result always builds
     * GetChallengeListUseCase. The method references serviceFactory::get and providerFactory::get
     * hold off calling those factories until get runs, where they fill the DataStoreHolder and
     * ChallengeChecker slots. A null serviceFactory or providerFactory throws here, because a
     * bound method reference checks its receiver when it is created.
     */
    public static CompositeFactory create(Supplier2 dependency1, Supplier2 dependency2, Supplier2 dependency3, ServiceFactory serviceFactory, ProviderFactory providerFactory) {
        return new CompositeFactory(dependency1, dependency2, dependency3, serviceFactory::get, providerFactory::get, 3);
    }

    @Override
    public final Object get() {
        // Each case reads only the slots it needs and calls a slot's get at most once per build,
        // so a build never resolves the same dependency twice.
        int selector = this.selector;
        Supplier2 dependency1 = this.dependency1;
        Supplier2 dependency5 = this.dependency5;
        Supplier2 dependency2 = this.dependency2;
        Supplier2 dependency4 = this.dependency4;
        Supplier2 dependency3 = this.dependency3;
        switch (selector) {
            case 0: {
                LanguageSettingsScreen languageSettingsScreen = (LanguageSettingsScreen) dependency1.get();
                UserStorage userStorage = (UserStorage) dependency2.get();
                AppInstanceIdFactory appInstanceIdFactory = (AppInstanceIdFactory) dependency3.get();
                LanguageManager languageManager = (LanguageManager) dependency4.get();
                TodayTemplateResolver todayTemplateResolver = (TodayTemplateResolver) dependency5.get();
                // Reading the static field makes sure KeywordResolver is initialized.
                Pattern keywordPattern = KeywordResolver.KEYWORD_PATTERN;
                // The five resolved values are passed in slot order, which matches the
                // constructor's parameter order.
                return new AppKeywordResolver(languageSettingsScreen, userStorage, appInstanceIdFactory, languageManager, todayTemplateResolver);
            }
            case 1:
                // Only slots two and five are resolved now; slots one, three and four are handed
                // on as suppliers through LazyFactory.of, so this method never calls their get.
                return new FetchRemoteConfigListener(LazyFactory.of(dependency1), (BooleanProperty) dependency2.get(), LazyFactory.of(dependency3), LazyFactory.of(dependency4), (EventStats) dependency5.get());
            case 2:
                return new FabAnalyticsTracker((UserStorage) dependency1.get(), (RepositoryProvider) dependency2.get(), (EventStats) dependency3.get(), (NowSource) dependency4.get(), (AppState) dependency5.get());
            case 3:
                // When this factory comes from create, slots four and five hold the method
                // references to serviceFactory and providerFactory.
                return new GetChallengeListUseCase((ChallengeListConfigSource) dependency1.get(), (ChallengeRepository) dependency2.get(), (SolneZoRepository) dependency3.get(), (DataStoreHolder) dependency4.get(), (ChallengeChecker) dependency5.get());
            case 4:
                // Slot order differs from argument order here: slot four (NowSource) is passed
                // second, slot three (Scheduler) fourth and slot two (NotificationScheduler) last.
                // A binding for selector 4 must place each type in the slot this case reads, not
                // in constructor order.
                return new NotificationBase((Resources) dependency1.get(), (NowSource) dependency4.get(), (SolneZoStatsProvider) dependency5.get(), (Scheduler) dependency3.get(), (NotificationScheduler) dependency2.get());
            case 5:
                return new DailyCoachingItemFactory((Feature) dependency1.get(), (CoachingSource) dependency2.get(), (NowSource) dependency3.get(), (LocalizedStrings) dependency4.get(), (CoachingConfigRepository) dependency5.get());
            case 6: {
                UserStorage userStorage = (UserStorage) dependency1.get();
                SolneZoManager solneZoManager = (SolneZoManager) dependency2.get();
                RitualManager ritualManager = (RitualManager) dependency3.get();
                OnboardingFeedIdProvider onboardingFeedIdProvider = (OnboardingFeedIdProvider) dependency4.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) dependency5.get();
                return new AlnoTraDependencies(userStorage, solneZoManager, onboardingFeedIdProvider, analyticsTracker);
            }
            case 7:
                return new JournalConfigRepository((AppDatabase) dependency1.get(), (JsonConverter) dependency2.get(), (JournalConfigStore) dependency3.get(), (JournalConfigFactory) dependency4.get(), (RemoteConfigStore) dependency5.get());
            case 8:
                return new CircleOnboardingPresenter((CircleRepository) dependency1.get(), (SyncJoinedCirclesDependencies) dependency2.get(), (UserAuthManager) dependency3.get(), (AnalyticsTracker) dependency4.get(), (OnboardingStore) dependency5.get());
            case 9:
                return new CongratDependencies((BooleanObservable) dependency1.get(), (FileStore) dependency2.get(), (RitualRepository) dependency3.get(), (GetRitualStatsUseCase) dependency4.get(), (UserStorage) dependency5.get());
            case 10:
                return new StaticFeedConfigRepository((RemoteConfigStore) dependency1.get(), (JsonConverter) dependency2.get(), (Feature) dependency3.get(), (BooleanProperty) dependency4.get(), (PostDataMapper) dependency5.get());
            case 11:
                return new RitualDeps((RepositoryProvider) dependency1.get(), (SkillManager) dependency2.get(), (ReminderManager) dependency3.get(), (RitualResolver) dependency4.get(), (NowSource) dependency5.get());
            case 12:
                return new LordeRenResolver((SkillLevelRepository) dependency1.get(), (StringProperty) dependency2.get(), (LordeRenHabitStatRepository) dependency3.get(), (AppDateTime) dependency4.get(), (FilterBundle) dependency5.get());
            case 13:
                return new ReminderPresenter((UserRepository) dependency1.get(), (RitualRepository) dependency2.get(), (UserHabitRepository) dependency3.get(), (RitualCreator) dependency4.get(), (RemoteConfigStore) dependency5.get());
            case 14:
                return new VisualCollectionResolver((DailyInfographicConfigProvider) dependency1.get(), (EditorialCardMapper) dependency2.get(), (DailyRandomStore) dependency3.get(), (NowSource) dependency4.get(), (DaysSinceOnboarding) dependency5.get());
            // Reached for selector 15 and for any value outside 0 to 14.
            default:
                return new ProfilePresenterImpl((ProfilePictureStore) dependency1.get(), (AccountBackupApi) dependency2.get(), (UserStorage) dependency3.get(), (UserAuthManager) dependency4.get(), (Feature) dependency5.get());
        }
    }
}
