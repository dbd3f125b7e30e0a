/*
 * Dagger factory that serves several object types from one class: the int kind fixed at
 * construction decides what get() builds from seven untyped providers. Kinds 0 to 4 each construct
 * a new object, passing the providers' values first to seventh as constructor arguments and
 * casting each to the type that kind expects. The same slot holds a different type from kind to
 * kind, so the providers given must match the kind chosen.
 */
package app.factories;

import app.dailycheck.ReminderManager;
import app.dailycheck.ReminderMessageProvider;
import app.dailycheck.ShareLinkBuilder;
import app.dailycheck.SkillLifecycle;
import app.dailycheck.SkillManager;
import app.download.DownloadEndListener;
import app.download.TrainingDownloadManager;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.solnezo.notifications.SolneZoManager;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import app.share.ShareDataGenerator;
import config.ShareConfigRepository;
import app.keyword.KeywordResolver;
import app.config4.RemoteConfigStore;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.storage2.DayEndProperty;
import app.storage2.UserStorage;
import app.purchase.EntitlementChecker;
import analytics.UserTraitsBuilder;
import analytics2.AnalyticsBackend;
import analytics2.UserPropertyProvider;
import app.analytics2.EventStats;
import content2.NotificationContentManager;
import filestore.FileStore;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.mvp.deeplink.share.ShareProcessorFactory;
import co.sylavik.shared.mvp.profile.domain.FreshbotScriptProvider;
import com.google.firebase.perf.FirebasePerformance;

public final class ServiceFactory3 implements dagger.internal.Factory {
    /**
     * The providers are raw, so a value that does not fit the slot's type for the configured kind
     * fails only when get() casts it, with a ClassCastException.
     */
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider sixthProvider;
    public final javax.inject.Provider seventhProvider;
    /**
     * Selects the branch in get(); being final, it stays the same for the factory's lifetime.
     */
    public final int kind;

    public ServiceFactory3(
            javax.inject.Provider firstProvider,
            javax.inject.Provider secondProvider,
            javax.inject.Provider thirdProvider,
            javax.inject.Provider fourthProvider,
            javax.inject.Provider fifthProvider,
            javax.inject.Provider sixthProvider,
            javax.inject.Provider seventhProvider, int kind) {
        this.kind = kind;

        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    // Each kind builds a different dependency from the same seven providers
    @Override
    public Object get() {
        // Any kind other than 0 to 4 falls to the default branch. Each call builds a new object
        // and calls get() on all seven providers, except the default branch, which reads none.
        switch (this.kind) {
            // Java evaluates arguments left to right, so the seven providers are read in order
            // from first to seventh.
            case 0:
                return new ShareDataGenerator(
                        (ShareConfigRepository) this.firstProvider.get(), (ShareLinkBuilder) this.secondProvider.get(),
                        (RepositoryProvider) this.thirdProvider.get(), (SkillManager) this.fourthProvider.get(),
                        (SolneZoManager) this.fifthProvider.get(), (ShareProcessorFactory) this.sixthProvider.get(),
                        (LanguageManager) this.seventhProvider.get());
            // Slot meanings differ per kind: the third provider is a UserStorage here but a
            // KeywordResolver in kind 4, where UserStorage is the second.
            case 1:
                return new UserPropertyProvider(
                        (AnalyticsBackend) this.firstProvider.get(), (UserTraitsBuilder) this.secondProvider.get(),
                        (UserStorage) this.thirdProvider.get(), (DaysSinceOnboarding) this.fourthProvider.get(),
                        (LanguageSettingsScreen) this.fifthProvider.get(), (EventStats) this.sixthProvider.get(),
                        (LanguageManager) this.seventhProvider.get());
            // Here the seventh provider is an AppDateTime, whereas kinds 0, 1 and 3 expect a
            // LanguageManager in that slot.
            case 2:
                return new ReminderMessageProvider(
                        (RitualRepository) this.firstProvider.get(), (ScheduleRepository) this.secondProvider.get(),
                        (NotificationContentManager) this.thirdProvider.get(), (SkillLifecycle) this.fourthProvider.get(),
                        (ReminderManager) this.fifthProvider.get(), (DayEndProperty) this.sixthProvider.get(),
                        (AppDateTime) this.seventhProvider.get());
            case 3:
                return new TrainingDownloadManager(
                        (TrainingRepository2) this.firstProvider.get(), (TrainingStepRepository) this.secondProvider.get(),
                        (TrainingRemoteSource) this.thirdProvider.get(), (TrainingStepRemoteSource) this.fourthProvider.get(),
                        (FileStore) this.fifthProvider.get(), (DownloadEndListener) this.sixthProvider.get(),
                        (LanguageManager) this.seventhProvider.get());
            // AppDateTime sits fifth here but seventh in kind 2, where the fifth slot is a
            // ReminderManager instead.
            case 4:
                return new FreshbotScriptProvider(
                        (RemoteConfigStore) this.firstProvider.get(), (UserStorage) this.secondProvider.get(),
                        (KeywordResolver) this.thirdProvider.get(), (EntitlementChecker) this.fourthProvider.get(),
                        (AppDateTime) this.fifthProvider.get(), (NowSource) this.sixthProvider.get(),
                        (LanguageSettingsScreen) this.seventhProvider.get());
            default:
                // Firebase Performance is a single shared instance, built without these
                // providers.
                return FirebasePerformance.getInstance();
        }
    }
}
