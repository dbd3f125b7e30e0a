/*
 * Builds one of ten app objects on demand, with the integer kind choosing which and five stored
 * suppliers giving the dependencies. Most kinds resolve the suppliers, cast them and pass them to
 * a constructor. Kind 7 passes them out of field order. Kind 0 chooses an onboarding flow from
 * stored state, remote config and the onboarding data, falls back on errors, and starts the flow
 * before returning it. Nothing is cached, so each get() call builds a new object, and for kind 0
 * it starts the chosen flow again.
 */
package app.di;

import android.content.Context;

import co.sylavik.app.data.source.remote.content.ContentService;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Onboarding;
import co.sylavik.shared.util.JsonConverter;

import util.supplier.Supplier2;

import app.async.RemoteContentApi;
import app.analytics2.EventStats;
import app.circles.data.CircleRepository;
import app.circles2.CircleTopicSubscriptions;
import app.circles2.SyncJoinedCirclesUseCase;
import app.circles5.JoinedCirclesStorage;
import app.config4.RemoteConfigStore;
import app.dailycheck.OnboardingProvider;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualResolver;
import app.dailycheck.StartSkillGoalHelper;
import app.dailycheck.SkillManager;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.download.TrainingDownloadManager;
import app.language.LanguageManager;
import app.logging3.EventSink;
import app.notifications2.NotificationScheduler;
import onboarding3.OnboardingFlow;
import onboarding3.OnboardingFlowFactory;
import app.purchase.SkuPrefixMatcher;
import app.purchase.SubscriptionKeys;
import app.remote.DownloadApi;
import app.repository.ChallengeRepository;
import app.repository.DatabaseHolder;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.LordeRenRepository;
import app.repository.SkillLinkRepository;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import app.storage2.BooleanProperty;
import app.storage2.StringProperty;
import app.storage2.UserStorage;
import app.sync.remote.SyncComponents;
import app.tasks2.TrialPlanConfig;
import app.training.TrainingProvisioner;
import text.StringUtils;
import app.work.ScheduledNotificationWorkerFactory;
import app.work.WorkDataStorage;
import analytics.AnalyticsDependencies;
import analytics.AnalyticsTracker;
import analytics.DailyEventCounter;
import editorial.EditorialDataProvider;
import editorial.EditorialNotifierRegistry;
import filestore.FileStore;
import dravovio.sync.HandleChangedSkillsUseCase;

public final class ServiceProvider implements dagger.internal.Provider {
  /**
   * Values 0 to 8 are matched explicitly. Kind 9, and any value outside 0 to 9, builds a
   * TrainingProvisioner.
   */
  public final int kind;
  /**
   * Each kind reads the five suppliers as different types, for example a BooleanProperty for kind
   * 0 and a Context for kinds 1 and 2.
   */
  public final Supplier2 firstProvider;
  public final Supplier2 secondProvider;
  public final Supplier2 thirdProvider;
  public final Supplier2 fourthProvider;
  public final Supplier2 fifthProvider;

  public ServiceProvider(Supplier2 firstProvider, Supplier2 secondProvider,
      Supplier2 thirdProvider, Supplier2 fourthProvider, Supplier2 fifthProvider, int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  private final Object provideOnboardingFlow() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    OnboardingFlow flow;
    // All five suppliers are resolved up front, even on the path that uses only the flow factory.
    BooleanProperty firstRunProperty = (BooleanProperty) firstProvider.get();
    OnboardingProvider onboardingProvider = (OnboardingProvider) secondProvider.get();
    OnboardingFlowFactory flowFactory = (OnboardingFlowFactory) thirdProvider.get();
    UserStorage storage = (UserStorage) fourthProvider.get();
    RemoteConfigStore configStore = (RemoteConfigStore) fifthProvider.get();

    // The full path is taken only when the property is false and the config lacks the key
    // "config_tutorial_steps". If the property is true, or the key exists, the fallback flow is
    // used at once.
    if (!firstRunProperty.getValue() && !configStore.hasKey("config_tutorial_steps")) {
      try {
        // The try covers the onboarding read, the step check, the stored id lookup and create().
        // An exception from any of them leads to the default flow.
        Onboarding onboarding = onboardingProvider.getOnboarding();
        final String[] steps = onboarding.getManagerConfig().getSteps();
        // A null array and an empty array are treated the same: both take the fallback flow.
        if (steps != null && steps.length != 0) {
          String firstDravoVioId = storage.getFirstDravoVioId();
          // A stored id that passes StringUtils.isNotEmpty is used; for example, "abc" wins over
          // the onboarding's journey id. Otherwise the onboarding's own journey id is used.
          final String journeyId = StringUtils.isNotEmpty(firstDravoVioId) ? firstDravoVioId : onboarding.getJourneyId();
          flow = flowFactory.create(journeyId, onboarding.getManagerConfig());
        } else {
          // No steps defined, use the fallback flow
          flow = flowFactory.fallbackFactory.get();
        }
      } catch (Exception ex) {
        // Any Exception is logged under the tag "AppModule". Recovery then uses defaultFactory,
        // not fallbackFactory. For a factory built by NamespaceProvider kind 0, both slots hold
        // the same supplier.
        Ln.e("AppModule", ex, "Failed to read onboarding, falling back to default");
        flow = flowFactory.defaultFactory.get();
      }
    } else
    {
      // This fallback call is outside the try, so an exception from the factory's supplier here
      // propagates to the caller.
      flow = flowFactory.fallbackFactory.get();
    }
    // onStart runs on whichever flow was chosen, on every get() call, before the flow is returned.
    // An exception from onStart is not caught.
    flow.onStart();
    return flow;
  }

  private final Object provideTrialPlanConfig() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    return new TrialPlanConfig((Context) firstProvider.get(), (UserStorage) secondProvider.get(), (LanguageManager) thirdProvider.get(), (SubscriptionKeys) fourthProvider.get(), (SkuPrefixMatcher) fifthProvider.get());
  }

  private final Object provideRemoteContentApi() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    Context context = (Context) firstProvider.get();
    ContentService contentService = (ContentService) secondProvider.get();
    DownloadApi downloadApi = (DownloadApi) thirdProvider.get();
    FileStore fileStore = (FileStore) fourthProvider.get();
    SyncComponents syncComponents = (SyncComponents) fifthProvider.get();
    // The five values are passed in supplier order: context, content service, download API, file
    // store, sync components.
    return new RemoteContentApi(context, contentService, downloadApi, fileStore, syncComponents);
  }

  private final Object provideScheduledNotificationWorkerFactory() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    // The first supplier gives the work data storage and the fifth the analytics tracker, matching
    // the constructor's order.
    return new ScheduledNotificationWorkerFactory((WorkDataStorage) firstProvider.get(), (JsonConverter) secondProvider.get(), (NotificationScheduler) thirdProvider.get(), (UserStorage) fourthProvider.get(), (AnalyticsTracker) fifthProvider.get());
  }

  private final Object provideAnalyticsDependencies() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    // The date-time, time source, event stats, daily counter and database holder come from the
    // first to the fifth supplier, in that order.
    return new AnalyticsDependencies((AppDateTime) firstProvider.get(), (NowSource) secondProvider.get(), (EventStats) thirdProvider.get(), (DailyEventCounter) fourthProvider.get(), (DatabaseHolder) fifthProvider.get());
  }

  private final Object provideSyncJoinedCirclesUseCase() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    // The Feature is read from the fifth supplier and passed last.
    return new SyncJoinedCirclesUseCase((CircleRepository) firstProvider.get(), (JoinedCirclesStorage) secondProvider.get(), (NowSource) thirdProvider.get(), (CircleTopicSubscriptions) fourthProvider.get(), (Feature) fifthProvider.get());
  }

  private final Object provideHandleChangedSkillsUseCase() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    // The first supplier has to yield a StringProperty, and the other four yield repositories, in
    // constructor order.
    return new HandleChangedSkillsUseCase((StringProperty) firstProvider.get(), (SkillLinkRepository) secondProvider.get(), (SkillLevelRepository) thirdProvider.get(), (LordeRenRepository) fourthProvider.get(), (ChallengeRepository) fifthProvider.get());
  }

  private final Object provideRitualSetupProvider() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    // The arguments are reordered. First goes first, fifth second, third third, fourth fourth, and
    // second last. So the second supplier supplies the SkillManager and the fifth the
    // RitualResolver.
    return new StartSkillGoalHelper((SkillLevelRepository) firstProvider.get(), (RitualResolver) fifthProvider.get(), (RitualCreator) thirdProvider.get(), (UserStorage) fourthProvider.get(), (SkillManager) secondProvider.get());
  }

  private final Object provideEditorialNotifierRegistry() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    // The argument order matches the supplier order: data provider, tracker, repository provider,
    // time source, event sink.
    return new EditorialNotifierRegistry((EditorialDataProvider) firstProvider.get(), (AnalyticsTracker) secondProvider.get(), (RepositoryProvider) thirdProvider.get(), (NowSource) fourthProvider.get(), (EventSink) fifthProvider.get());
  }

  private final Object provideTrainingProvisioner() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 fifthProvider = this.fifthProvider;
    // The fifth supplier provides the BillingClient, which is passed last.
    return new TrainingProvisioner((TrainingRepository2) firstProvider.get(), (TrainingStepRepository) secondProvider.get(), (UserStorage) thirdProvider.get(), (TrainingDownloadManager) fourthProvider.get(), (BillingClient) fifthProvider.get());
  }

  /**
   * Every call builds a new object. Kind 0 also starts the onboarding flow it returns.
   */
  @Override public final Object get() {
    switch (kind) {
      case 0:
      return provideOnboardingFlow();
      case 1:
      return provideTrialPlanConfig();
      case 2:
      return provideRemoteContentApi();
      case 3:
      return provideScheduledNotificationWorkerFactory();
      case 4:
      return provideAnalyticsDependencies();
      case 5:
      return provideSyncJoinedCirclesUseCase();
      case 6:
      return provideHandleChangedSkillsUseCase();
      case 7:
      return provideRitualSetupProvider();
      case 8:
      return provideEditorialNotifierRegistry();
      default:
      return provideTrainingProvisioner();
    }
  }
}
