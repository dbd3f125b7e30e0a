/*
 * One provider class serves eight factories chosen by factoryId: ids 0 to 6 each build a different
 * service from the stored suppliers, and the default branch builds the update chain. Construction
 * only stores suppliers; nothing is resolved until get, which calls the needed suppliers and casts
 * each result to the matching parameter type of the target constructor. A supplier bound to the
 * wrong slot therefore fails with ClassCastException at get time, not at wiring time.
 * lastDependency holds a Supplier2 for ids 0 to 6 but the StringUtils value for the update chain.
 */
package app.wiring;

import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import campaign.InteractionStorage;
import ruletime.DateTimeSource;
import app.config4.RemoteConfigStore;
import app.dailycheck.OnboardingProvider;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.deeplink3.DeeplinkLauncher;
import app.di.ConfigServiceFactory;
import app.di.FeatureServiceFactory;
import app.keyword.KeywordResolver;
import app.language.LanguageSettingsScreen;
import app.notifications2.NotificationScheduler;
import syvalix.OnboardingDravoVioMapConfig;
import app.payweb.presenter.PayWebPresenter;
import app.purchase.HabitLimitChecker;
import app.repository.RepositoryProvider;
import app.repository.UserRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.UserHabitRepository;
import app.ritual.bubble.RitualBubblePresenterImpl;
import app.schedule.FallbackItemFilter;
import app.storage2.BooleanProperty;
import app.storage2.DayEndProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.today5.RitualBubbleContext;
import app.today5.TodayContentKeyResolver;
import app.transport.StorePrefetcher;
import app.transport.TransportBackend;
import app.update.EditorialRulesUpdate;
import app.update.PreserveRemotePathsUpdate;
import app.update.SyncRefactorUpdate;
import app.util2.AppInstanceIdFactory;
import content2.TriggeredEventMatcher;
import alnevel.AlneVel;
import text.StringUtils;
import updates.UpdateRunner;
import updates.UpdateTask;
import util.supplier.Supplier2;

import co.sylavik.shared.Hints;
import co.sylavik.shared.billing.BillingCatalog;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.RuleEngineFactory;
import co.sylavik.shared.ruleengine.RuleEngineProvider;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import co.sylavik.shared.util.JsonConverter;

public final class ServiceProvider implements dagger.internal.Provider {
    /**
     * Selects the branch in get; the general constructor accepts any value, the second constructor
     * fixes it at 7, and createRitualBubblePresenterFactory uses 2.
     */
    public final int factoryId;
    /**
     * Typed Object because it carries either the eighth Supplier2 or a StringUtils; get casts it
     * according to factoryId.
     */
    public final Object lastDependency;
    public final Supplier2 firstProvider;
    public final Supplier2 secondProvider;
    public final Supplier2 thirdProvider;
    public final Supplier2 fourthProvider;
    public final Supplier2 fifthProvider;
    public final Supplier2 sixthProvider;
    public final Supplier2 seventhProvider;

    /**
     * Parameter order must match the argument order of the constructor chosen by factoryId, since
     * get passes supplier results by position.
     */
    public ServiceProvider(Supplier2 firstProvider, Supplier2 secondProvider, Supplier2 thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider, Supplier2 sixthProvider, Supplier2 seventhProvider, Supplier2 eighthProvider, int factoryId) {
        this.factoryId = factoryId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.lastDependency = eighthProvider;
    }

    /**
     * FeatureServiceFactory lands in the third slot, which case 2 reads as Hints, so it must be a
     * Supplier2 yielding that type.
     */
    public static ServiceProvider createRitualBubblePresenterFactory(Supplier2 firstProvider, Supplier2 secondProvider, FeatureServiceFactory thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider, Supplier2 sixthProvider, Supplier2 seventhProvider, Supplier2 eighthProvider) {
        return new ServiceProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, 2);
    }

    /**
     * Suppliers are handed to the update tasks unresolved, leaving each task to call get itself;
     * firstProvider is shared by SyncRefactorUpdate and PreserveRemotePathsUpdate.
     */
    public static UpdateRunner.UpdateChain createUpdateChain(StringUtils stringUtils, Supplier2 firstProvider, Supplier2 secondProvider, Supplier2 thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider, Supplier2 sixthProvider, UpdateRunner updateRunner) {
        // Tasks are given to UpdateRunner.chain in this array order.
        UpdateTask[] tasks = {new SyncRefactorUpdate(firstProvider, secondProvider, thirdProvider), new EditorialRulesUpdate(sixthProvider), new PreserveRemotePathsUpdate(firstProvider, fourthProvider, fifthProvider)};
        return UpdateRunner.chain(tasks);
    }

    @Override
    public final Object get() {
        // A new target object is constructed on each get call; whether its dependencies are shared
        // depends on the suppliers.
        Supplier2 firstProvider = this.firstProvider;
        Supplier2 secondProvider = this.secondProvider;
        Supplier2 thirdProvider = this.thirdProvider;
        Supplier2 fourthProvider = this.fourthProvider;
        Supplier2 fifthProvider = this.fifthProvider;
        Supplier2 sixthProvider = this.sixthProvider;
        Supplier2 seventhProvider = this.seventhProvider;
        Object lastDependency = this.lastDependency;
        switch (this.factoryId) {
            // Arguments are evaluated left to right, so suppliers are queried in slot order and a
            // failing get stops construction before later suppliers run.
            case 0:
                return new ReminderScheduler((ConfigHolder) firstProvider.get(), (RitualRepository) secondProvider.get(), (ScheduleRepository) thirdProvider.get(), (ReminderManager) fourthProvider.get(), (RuleEngine) fifthProvider.get(), (NotificationScheduler) sixthProvider.get(), (NowSource) seventhProvider.get(), (ReminderTimeUtil) ((Supplier2) lastDependency).get());
            case 1:
                return new AlneVel((RitualRepository) firstProvider.get(), (UserHabitRepository) secondProvider.get(), (UserRepository) thirdProvider.get(), (RitualCreator) fourthProvider.get(), (HabitLimitChecker) fifthProvider.get(), (Feature) sixthProvider.get(), (AnalyticsTracker) seventhProvider.get(), (UserStorage) ((Supplier2) lastDependency).get());
            case 2:
                return new RitualBubblePresenterImpl((Feature) firstProvider.get(), (UiStorage) secondProvider.get(), (Hints) thirdProvider.get(), (AnalyticsTracker) fourthProvider.get(), (RitualBubbleContext) fifthProvider.get(), (TodayContentKeyResolver) sixthProvider.get(), (KeywordResolver) seventhProvider.get(), (DeeplinkLauncher) ((Supplier2) lastDependency).get());
            // Builds a RitualBubbleContext, the same type case 2 takes from its fifth supplier.
            case 3:
                return new RitualBubbleContext((RepositoryProvider) firstProvider.get(), (AppDateTime) secondProvider.get(), (NowSource) thirdProvider.get(), (ReminderManager) fourthProvider.get(), (DayEndProperty) fifthProvider.get(), (UiStorage) sixthProvider.get(), (RemoteConfigStore) seventhProvider.get(), (FallbackItemFilter) ((Supplier2) lastDependency).get());
            // The billing client comes from the eighth slot, through lastDependency.
            case 4:
                return new PayWebPresenter((RemoteConfigStore) firstProvider.get(), (LanguageSettingsScreen) secondProvider.get(), (UserStorage) thirdProvider.get(), (FunctionApi) fourthProvider.get(), (UserAuthManager) fifthProvider.get(), (AppInstanceIdFactory) sixthProvider.get(), (OperationQueue) seventhProvider.get(), (BillingClient) ((Supplier2) lastDependency).get());
            // The seventh slot must supply a co.sylavik.shared.ruleengine.InteractionScheduler,
            // written fully qualified here.
            case 5:
                return new InteractionManager((RuleEngineFactory) firstProvider.get(), (DateTimeSource) secondProvider.get(), (InteractionStorage) thirdProvider.get(), (RuleEngineProvider) fourthProvider.get(), (LanguageSettingsScreen) fifthProvider.get(), (NowSource) sixthProvider.get(), (co.sylavik.shared.ruleengine.InteractionScheduler) seventhProvider.get(), (TriggeredEventMatcher) ((Supplier2) lastDependency).get());
            // Results are bound to locals in slot order; the hints flag comes from the sixth
            // supplier and the LanguageSettingsScreen from the seventh is the last argument to
            // StorePrefetcher.
            case 6: {
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) firstProvider.get();
                TransportBackend transportBackend = (TransportBackend) secondProvider.get();
                JsonConverter jsonConverter = (JsonConverter) thirdProvider.get();
                BillingCatalog billingCatalog = (BillingCatalog) fourthProvider.get();
                OnboardingProvider onboardingProvider = (OnboardingProvider) fifthProvider.get();
                BooleanProperty hintsState = (BooleanProperty) sixthProvider.get();
                LanguageSettingsScreen languageSettingsScreen = (LanguageSettingsScreen) seventhProvider.get();
                // Resolved but not passed to the prefetcher.
                OnboardingDravoVioMapConfig dravoVioMapConfig = (OnboardingDravoVioMapConfig) ((Supplier2) lastDependency).get();
                return new StorePrefetcher(remoteConfigStore, transportBackend, jsonConverter, billingCatalog, onboardingProvider, hintsState, languageSettingsScreen);
            }
            // Reached for factoryId 7 and any id above 6; lastDependency is cast to StringUtils,
            // so this branch expects the value stored by the second constructor. The seventh
            // supplier is resolved for the UpdateRunner, while the other six go through
            // unresolved.
            default:
                return createUpdateChain((StringUtils) lastDependency, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, (UpdateRunner) seventhProvider.get());
        }
    }

    /**
     * Dedicated to the update chain: factoryId is fixed at 7 and lastDependency stores the
     * StringUtils itself, not a supplier. ConfigServiceFactory occupies the fourth slot, which
     * createUpdateChain passes to PreserveRemotePathsUpdate.
     */
    public ServiceProvider(StringUtils stringUtils, Supplier2 firstProvider, Supplier2 secondProvider, Supplier2 thirdProvider, ConfigServiceFactory fourthProvider, Supplier2 fifthProvider, Supplier2 sixthProvider, Supplier2 seventhProvider) {
        this.factoryId = 7;
        this.lastDependency = stringUtils;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }
}
