/*
 * Holds eight Supplier2 slots and turns them into one of five objects, chosen by kind in get. Each
 * branch casts the slot values to the parameter types for their positions, so the slot wiring must
 * match the kind or get throws ClassCastException. The notification branch calls only seven
 * suppliers and wraps the eighth with LazyFactory. The first two branches build a helper object
 * locally instead of taking it from a slot. Only final fields are kept, so every get returns a new
 * object and nothing is cached between calls.
 */
package app.factories;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.analytics3.DependencyProvider;
import auth.UserAuthManager;
import app.challenge5.ChallengeChecker;
import app.config4.RemoteConfigStore;
import content2.NotificationContentManager;
import app.context.ContextHelper;
import app.tasks2.LocalActionRepository;
import app.dailycheck.RitualTimeCalculator;
import app.dailycheck.LordeRenFinder;
import app.dailycheck.RitualTimer;
import app.database.AppDatabase;
import app.database.DatabaseFactory;
import app.datetime.NowSource;
import app.deeplink3.DeeplinkLauncher;
import app.dialog.provider.TrialReminderDependencies;
import app.feed4.PostScorer;
import filestore.FileStore;
import app.keyword.KeywordResolver;
import app.language.LanguageManager;
import onboarding4.OnboardingStrings;
import app.repository.RepositoryProvider;
import dravovio.DravoVioRepository;
import app.settings4.ScreenPresenter;
import app.settings4.SettingsSectionsLoader;
import dravovio.sync.SkillSyncSettings;
import dravovio.sync.DravoVioSyncDependencies;
import dravovio.sync.DravoVioSyncFetcher;
import app.dravovio.sync.DravoVioSyncService;
import dravovio.sync.DravoVioSyncSource;
import session.AppState;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.operation.feedback.UserFeedbackBuilder;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.DiagnosticsCollector;
import co.sylavik.shared.util.JsonConverter;

import java.util.Objects;

import dagger.Lazy;
import lazy.LazyFactory;
import util.supplier.Supplier2;

/**
 * Creates one of several objects; {@link #kind} selects which.
 */
public final class ProviderFactory implements dagger.internal.Provider {
    /**
     * Kind 0 builds TrialReminderDependencies, 1 a NotificationContentManager, 2 a
     * DravoVioSyncService, 3 a ScreenPresenter, and any other value a UserFeedbackBuilder.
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
     * kind is the last parameter and is not range checked.
     */
    public ProviderFactory(Supplier2 firstProvider, Supplier2 secondProvider, Supplier2 thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider, Supplier2 sixthProvider, Supplier2 seventhProvider, Supplier2 eighthProvider, int kind) {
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
            case 0: {
                // This branch fetches all eight values into locals first, so every supplier runs
                // before either constructor below.
                Context context = (Context) this.firstProvider.get();
                NowSource nowSource = (NowSource) this.secondProvider.get();
                KeywordResolver keywordResolver = (KeywordResolver) this.thirdProvider.get();
                DeeplinkLauncher deeplinkLauncher = (DeeplinkLauncher) this.fourthProvider.get();
                AppState appState = (AppState) this.fifthProvider.get();
                UserStorage userStorage = (UserStorage) this.sixthProvider.get();
                LanguageManager languageManager = (LanguageManager) this.seventhProvider.get();
                Feature feature = (Feature) this.eighthProvider.get();
                // A new ContextHelper is made on each call from the same context, with the fixed
                // second argument 12. It does not come from a slot.
                ContextHelper contextHelper = new ContextHelper(context, 12);
                // Argument order differs from slot order here. contextHelper goes third, and
                // deeplinkLauncher from slot four comes before keywordResolver from slot three.
                return new TrialReminderDependencies(context, nowSource, contextHelper, deeplinkLauncher, keywordResolver, appState, userStorage, languageManager, feature);
            }
            case 1: {
                RuleEngine engine = (RuleEngine) this.firstProvider.get();
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) this.secondProvider.get();
                RepositoryProvider repositoryProvider = (RepositoryProvider) this.thirdProvider.get();
                LordeRenFinder lordeRenFinder = (LordeRenFinder) this.fourthProvider.get();
                RuleContext ruleContext = (RuleContext) this.fifthProvider.get();
                RitualTimeCalculator ritualTimeCalculator = (RitualTimeCalculator) this.sixthProvider.get();
                OnboardingStrings onboardingStrings = (OnboardingStrings) this.seventhProvider.get();
                // Unlike the other slots, the eighth supplier is not called here. It is handed to
                // LazyFactory.of instead.
                Lazy lazyProvider = LazyFactory.of(this.eighthProvider);
                // If LazyFactory.of returns null, this throws NullPointerException before
                // DependencyProvider is built.
                Objects.requireNonNull(lazyProvider);
                DependencyProvider dependencyProvider = new DependencyProvider(lazyProvider, 3);
                return new NotificationContentManager(engine, remoteConfigStore, repositoryProvider, lordeRenFinder, ruleContext, ritualTimeCalculator, onboardingStrings, dependencyProvider);
            }
            case 2:
                // This is a direct pass-through: slot n becomes argument n, and no helper is
                // built.
                return new DravoVioSyncService((DravoVioRepository) this.firstProvider.get(), (SkillSyncSettings) this.secondProvider.get(), (DravoVioSyncDependencies) this.thirdProvider.get(), (LocalActionRepository) this.fourthProvider.get(), (ChallengeChecker) this.fifthProvider.get(), (PostScorer) this.sixthProvider.get(), (DravoVioSyncFetcher) this.seventhProvider.get(), (DravoVioSyncSource) this.eighthProvider.get());
            case 3:
                // Slot two expects a TrialReminderDependencies, the type that kind 0 of this same
                // class builds, so a kind 0 ProviderFactory can fill this slot.
                return new ScreenPresenter((UserAuthManager) this.firstProvider.get(), (TrialReminderDependencies) this.secondProvider.get(), (RitualTimer) this.thirdProvider.get(), (UserStorage) this.fourthProvider.get(), (DeeplinkLauncher<?>) this.fifthProvider.get(), (AnalyticsTracker) this.sixthProvider.get(), (SettingsSectionsLoader) this.seventhProvider.get(), (BooleanProperty) this.eighthProvider.get());
            default:
                // Any kind outside 0 to 3, negatives included, lands here with a straight
                // slot-to-argument mapping.
                return new UserFeedbackBuilder((FileStore) this.firstProvider.get(), (UserStorage) this.secondProvider.get(), (AppDatabase) this.thirdProvider.get(), (DatabaseFactory) this.fourthProvider.get(), (DiagnosticsCollector) this.fifthProvider.get(), (RemoteConfigStore) this.sixthProvider.get(), (JsonConverter) this.seventhProvider.get(), (LanguageManager) this.eighthProvider.get());
        }
    }
}
