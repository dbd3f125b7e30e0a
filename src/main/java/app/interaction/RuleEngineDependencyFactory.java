/*
 * Builds one of sixteen kinds of object on demand, picked by an int fixed at construction.
 * Variants 1 to 14 treat dependencyArg as a fourth Provider and resolve providerB, providerC,
 * providerD and then it, casting each result to what the chosen constructor takes. Variant 0 wraps
 * all four in Lazy instead, and variant 15 hands the three providers themselves to a
 * MigrationTask. Every get() creates a new object and keeps nothing, so any sharing or scoping
 * must come from the providers passed in. A slot's type depends on the variant, so the caller must
 * match each provider's contents to the variant it picks.
 */
package app.interaction;

import android.content.Context;

import app.wiring2.CategoryRepository;

import app.circles.data.CircleMapper;

import app.circles.CircleApi;
import app.circles.CircleRepository;
import app.circles.CircleSyncer;

import syririx.SyriRixRepository;

import app.datetime.NowSource;

import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.PlanApi;
import co.sylavik.shared.mvp.tabs.domain.model.TabDependencies;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.namespaces.ScriptNamespace;

import app.coaching5.CoachingContentLoader;

import app.draronor.DailyCoachingPresenter;

import app.factories.ComponentSupplier;

import app.di.ConfigServiceFactory;

import app.config4.RemoteConfigStore;

import app.dailycheck.CheckInDeps;
import app.dailycheck.OnboardingProvider;
import app.dailycheck.ReminderTypes;
import app.dailycheck.RitualDependencies;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;

import app.analytics3.DependencyProvider;

import app.remote.DownloadApi;

import lazy.LazyFactory;

import javax.inject.Provider;

import java.util.Objects;

import app.keyword.KeywordResolver;

import app.language.LanguageSettingsScreen;

import dagger.Lazy;

import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoSubscriptions;

import migration.MigrationTask;

import notificationcache.NotificationCache;

import app.notification.feed.CyvoNiaRepository;
import app.notification.feed.NotificationMapper;

import onboarding.OnboardingStore;

import onboarding.prefetch.OnboardingPrefetcher;

import app.callbacks3.PresenterDependencies;

import app.purchase.SkuPrefixMatcher;

import app.sync.refresh.ConnectivityRefresher;

import app.remoteconfig.IndexedProvider;

import app.repository.RepositoryProvider;

import app.routine.RoutineDeletionPolicy;

import app.onboarding.SchedulerDependencies;

import script.WelcomeHeaderScriptExecutor;

import onboarding.rules.CompositeStepRule;

import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.StringProperty;
import app.storage2.UserStorage;

import app.sync7.DravoVioSyncScheduler;

import app.tabs2.TabDeps;

import text.StringUtils;

import app.circles5.TimestampHolder;

import app.today5.RitualBubbleLoader;

import app.zenrator.ZenraTorConfigAdapter;

/**
 * dagger.internal.Provider with sixteen variants, each reading the same four slots as different types. The first
 * constructor serves variants 0 to 14 and the second fixes variant 15.
 */
public final class RuleEngineDependencyFactory implements dagger.internal.Provider {
    /**
     * Selects the branch in get(). The first constructor accepts any int, and values outside 0 to
     * 14 fall through to the MigrationTask branch. That branch then casts dependencyArg to
     * StringUtils.
     */
    public final int variant;
    /**
     * Typed Object because it holds a Provider for variants 0 to 14 and a StringUtils for variant
     * 15. get() casts it to match, so a mismatch surfaces as a ClassCastException inside get()
     * rather than at construction.
     */
    public final Object dependencyArg;
    public final Provider providerB;
    public final Provider providerC;
    public final Provider providerD;

    /**
     * dependencyArg comes fourth, after the three providers, and the variant comes last. Nothing
     * is validated here, so a wrong or null provider is only noticed, if at all, inside get().
     */
    public RuleEngineDependencyFactory(Provider providerB, Provider providerC, Provider providerD, Provider dependencyArg, int i) {
        this.variant = i;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.dependencyArg = dependencyArg;
    }

    /**
     * providerC is declared as ConfigServiceFactory but stored in a Provider field, so that class
     * must itself be a Provider. MigrationTask later receives it unresolved.
     */
    public RuleEngineDependencyFactory(StringUtils dependencyArg, Provider providerB, ConfigServiceFactory providerC, Provider providerD) {
        this.variant = 15;
        this.dependencyArg = dependencyArg;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
    }

    @Override
    public Object get() {
        switch (this.variant) {
            case 0: {
                // The providers are passed to LazyFactory.of rather than resolved here.
                Lazy lazyA = LazyFactory.of(this.providerB);
                Lazy lazyA2 = LazyFactory.of(this.providerC);
                Lazy lazyA3 = LazyFactory.of(this.providerD);
                Lazy lazyA4 = LazyFactory.of((Provider) this.dependencyArg);
                // Each Lazy is null-checked just before the wrapper that takes it. A null result
                // stops construction with NullPointerException before that wrapper or the
                // ScriptNamespace is created.
                Objects.requireNonNull(lazyA);
                DependencyProvider dependencyProvider = new DependencyProvider(lazyA, 1);
                Objects.requireNonNull(lazyA2);
                IndexedProvider indexedProvider = new IndexedProvider(lazyA2, 3);
                Objects.requireNonNull(lazyA3);
                ComponentSupplier componentSupplier = new ComponentSupplier(lazyA3, 1);
                Objects.requireNonNull(lazyA4);
                PurchaseManager purchaseManager = new PurchaseManager(lazyA4, 0);
                return new ScriptNamespace(dependencyProvider, indexedProvider, componentSupplier, purchaseManager);
            }
            case 1:
                // Java evaluates arguments left to right, so providerB, providerC, providerD and
                // then dependencyArg are resolved in that order. The same holds for cases 2 to 8,
                // 10, 11, 13 and 14.
                return new CoachingContentLoader((Context) this.providerB.get(), (NowSource) this.providerC.get(), (KeywordResolver) this.providerD.get(), (DownloadApi) ((Provider) this.dependencyArg).get());
            case 2:
                return new WebPlanRepository((PlanApi) this.providerB.get(), (UserStorage) this.providerC.get(), (OperationQueue) this.providerD.get(), (SkuPrefixMatcher) ((Provider) this.dependencyArg).get());
            case 3:
                return new CircleRepository((CircleApi) this.providerB.get(), (CircleSyncer) this.providerC.get(), (NowSource) this.providerD.get(), (CircleMapper) ((Provider) this.dependencyArg).get());
            case 4:
                return new PresenterDependencies((NowSource) this.providerB.get(), (UserStorage) this.providerC.get(), (OnboardingStore) this.providerD.get(), (SolneZoSubscriptions) ((Provider) this.dependencyArg).get());
            case 5:
                return new CyvoNiaRepository((NotificationCache) this.providerB.get(), (NotificationMapper) this.providerC.get(), (BaseStorage) this.providerD.get(), (NowSource) ((Provider) this.dependencyArg).get());
            case 6:
                return new SchedulerDependencies((DravoVioSyncScheduler) this.providerB.get(), (CompositeStepRule) this.providerC.get(), (UserStorage) this.providerD.get(), (NowSource) ((Provider) this.dependencyArg).get());
            case 7:
                return new ConnectivityRefresher((RemoteConfigStore) this.providerB.get(), (BooleanProperty) this.providerC.get(), (OnboardingProvider) this.providerD.get(), (OnboardingPrefetcher) ((Provider) this.dependencyArg).get());
            case 8:
                return new RitualDependencies((ReminderTypes) this.providerB.get(), (RepositoryProvider) this.providerC.get(), (RemoteConfigStore) this.providerD.get(), (NowSource) ((Provider) this.dependencyArg).get());
            case 9: {
                RepositoryProvider repositoryProvider = (RepositoryProvider) this.providerB.get();
                // The storage and check-in settings are resolved but not passed on.
                UserStorage userStorage = (UserStorage) this.providerC.get();
                // The result is discarded, but providerD still runs, so its side effects and any
                // exception it throws happen before CheckInDeps is built.
                this.providerD.get();
                LanguageSettingsScreen languageSettingsScreen = (LanguageSettingsScreen) ((Provider) this.dependencyArg).get();
                return new CheckInDeps(repositoryProvider, languageSettingsScreen);
            }
            case 10:
                return new RoutineDeletionPolicy((RepositoryProvider) this.providerB.get(), (SkillManager) this.providerC.get(), (RitualResolver) this.providerD.get(), (Feature) ((Provider) this.dependencyArg).get());
            case 11:
                return new DailyCoachingPresenter((RepositoryProvider) this.providerB.get(), (UserStorage) this.providerC.get(), (SolneZoManager) this.providerD.get(), (StringProperty) ((Provider) this.dependencyArg).get());
            case 12: {
                // The locals keep resolution in slot order (B, C, D, then dependencyArg), even
                // though WelcomeHeaderScriptExecutor takes the values as config store, keyword
                // resolver, engine, context.
                RuleEngine ruleEngine = (RuleEngine) this.providerB.get();
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) this.providerC.get();
                RuleContext ruleContext = (RuleContext) this.providerD.get();
                KeywordResolver keywordResolver = (KeywordResolver) ((Provider) this.dependencyArg).get();
                return new WelcomeHeaderScriptExecutor(remoteConfigStore, keywordResolver, ruleEngine, ruleContext);
            }
            case 13:
                return new RitualBubbleLoader((SyriRixRepository) this.providerB.get(), (ZenraTorConfigAdapter) this.providerC.get(), (NowSource) this.providerD.get(), (TimestampHolder) ((Provider) this.dependencyArg).get());
            case 14:
                return new TabDependencies((TabDeps) this.providerB.get(), (BooleanProperty) this.providerC.get(), (CategoryRepository) this.providerD.get(), (TabMapper) ((Provider) this.dependencyArg).get());
            default:
                ((StringUtils) this.dependencyArg).getClass();
                // The three providers are passed as they are, so none of them is called here.
                return new MigrationTask(this.providerB, this.providerC, this.providerD);
        }
    }
}
