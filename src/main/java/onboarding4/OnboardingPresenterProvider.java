/*
 * Dagger-style provider that builds an OnboardingPresenter2 from injected dependencies. The
 * constructor stores 39 incoming providers, casting each to its typed field, and fixes two more
 * fields to static instances, for 41 fields in all. Construction only stores references; no
 * dependency is requested until get(). Each get() call asks all 41 providers for a value and
 * passes them to a new OnboardingPresenter2, so every call yields a fresh presenter. Because the
 * fields hold providers rather than values, each dependency is resolved at get() time.
 */
package onboarding4;

import app.analytics2.EventStats;
import analytics.AnalyticsTracker;
import analytics.UserTraitsBuilder;
import app.analytics3.CoreComponentFactory;
import app.challenge5.ChallengeChecker;
import app.circles.data.ProviderFactory;
import app.config4.RemoteConfigStore;
import app.dailycheck.ModeProvider;
import app.dailycheck.OnboardingProvider;
import app.datetime.NowSource;
import app.di.ConfigServiceFactory;
import app.keyword.KeywordResolver;
import app.language.BooleanObservable;
import app.language.NameListener;
import app.solnezo.notifications.SolneZoManager;
import app.onboarding.ProgressDependencies;
import app.onboarding.RemoteConfigDownloader;
import app.onboarding.SchedulerDependencies;
import app.onboarding.challenge.AlnoTraVerifier;
import app.onboarding.challenge.DataInitializer;
import app.onboarding.challenge.DownloadProgressTimer;
import app.onboarding.challenge.FirstDravoVioWriter;
import app.onboarding.challenge.OnboardingPreferences;
import app.onboarding.challenge.OnboardingStepFinder;
import onboarding.prefetch.OnboardingPrefetcher;
import app.random.ServiceBundle;
import app.remoteconfig.FalseProvider;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.support3.EmptyCallbacksFactory;
import app.sync.refresh.ConnectivityRefresher;
import app.transport.TransportBackend;
import auth.UserAuthManager;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.RemoteServices;
import content2.AnyScriptContentManager;
import co.sylavik.app.billing.AndroidPurchaseManager;
import filestore.FileStore;
import membership.MemberHolder;
import javax.inject.Provider;
import dravovio.setup.InitializerFactory;
import dravovio.sync.DravoVioSyncManager;
import sync.SyncUseCasesProvider;
import util.supplier.Supplier2;

public final class OnboardingPresenterProvider implements dagger.internal.Provider {
    /**
     * A field's type argument, not its name, says what it supplies. For example, timerProvider
     * yields a UserTraitsBuilder, clockProvider a FileStore and flagProvider a Boolean.
     */
    public final Provider<Boolean> flagProvider;
    /**
     * Filled from a ModeProvider argument rather than a plain Provider.
     */
    public final Provider<OnboardingProvider> userProvider;
    public final Supplier2<RepositoryProvider> localeProvider;
    public final Supplier2<RemoteConfigStore> configProvider;
    /**
     * Filled from a SyncUseCasesProvider argument.
     */
    public final Provider<DravoVioSyncManager> sessionProvider;
    public final Supplier2<UserStorage> analyticsProvider;
    public final Supplier2<UserAuthManager> storeProvider;
    public final Supplier2<BooleanProperty> profileProvider;
    public final Supplier2<UiStorage> syncProvider;
    public final Supplier2<BooleanObservable> remoteProvider;
    public final Supplier2<TransportBackend> ruleProvider;
    public final Supplier2<DataInitializer> stepProvider;
    public final Supplier2<InitializerFactory> journeyProvider;
    public final Supplier2<DownloadProgressTimer> planProvider;
    public final Supplier2<AnalyticsTracker> goalProvider;
    public final Supplier2<OnboardingPreferences> questionProvider;
    public final Supplier2<ServiceBundle> reminderProvider;
    /**
     * Filled from a ConfigServiceFactory argument.
     */
    public final Supplier2<FileStore> clockProvider;
    public final Supplier2<SolneZoManager> mediaProvider;
    public final Supplier2<AlnoTraVerifier> contentProvider;
    public final Supplier2<ProgressDependencies> experimentProvider;
    /**
     * Filled from a ProviderFactory argument.
     */
    public final Provider<ChallengeChecker> billingProvider;
    public final Supplier2<EventStats> notifyProvider;
    public final Supplier2<OnboardingStepFinder> pickProvider;
    public final Supplier2<ChallengeIntroPresenterImpl> flowProvider;
    public final Supplier2<Feature> featureProvider;
    /**
     * Like flagProvider, this comes from a fixed static instance rather than a constructor
     * parameter.
     */
    public final Provider<NameListener> keyProvider;
    public final Supplier2<RemoteServices> remoteApiProvider;
    public final Supplier2<BillingClient> subscriptionProvider;
    public final Supplier2<AndroidPurchaseManager> purchaseProvider;
    public final Supplier2<KeywordResolver> userDataProvider;
    public final Supplier2<FirstDravoVioWriter> progressProvider;
    public final Supplier2<AnyScriptContentManager> assetProvider;
    public final Supplier2<NowSource> scheduleProvider;
    public final Supplier2<SchedulerDependencies> trackerProvider;
    public final Supplier2<WebPlanRepository> paymentProvider;
    public final Supplier2<RemoteConfigDownloader> eventProvider;
    public final Supplier2<MemberHolder> rewardProvider;
    /**
     * Filled from a CoreComponentFactory argument.
     */
    public final Provider<UserTraitsBuilder> timerProvider;
    public final Supplier2<OnboardingPrefetcher> settingsProvider;
    public final Supplier2<ConnectivityRefresher> extrasProvider;

    /**
     * Parameters follow the field order, minus flagProvider and keyProvider. Most are raw Provider
     * or Supplier2, so any provider type compiles here.
     */
    public OnboardingPresenterProvider(final ModeProvider userProvider, final Provider localeProvider, final Provider configProvider, final SyncUseCasesProvider sessionProvider, final Provider analyticsProvider, final Provider storeProvider, final Supplier2 profileProvider, final Supplier2 syncProvider, final Supplier2 remoteProvider, final Supplier2 ruleProvider, final Supplier2 stepProvider, final Supplier2 journeyProvider, final Supplier2 planProvider, final Supplier2 goalProvider, final Supplier2 questionProvider, final Supplier2 reminderProvider, final ConfigServiceFactory clockProvider, final Supplier2 mediaProvider, final Supplier2 contentProvider, final Supplier2 experimentProvider, final ProviderFactory billingProvider, final Supplier2 notifyProvider, final Supplier2 pickProvider, final Supplier2 flowProvider, final Supplier2 featureProvider, final Supplier2 remoteApiProvider, final Supplier2 subscriptionProvider, final Supplier2 purchaseProvider, final Supplier2 userDataProvider, final Supplier2 progressProvider, final Supplier2 assetProvider, final Supplier2 scheduleProvider, final Supplier2 trackerProvider, final Supplier2 paymentProvider, final Supplier2 eventProvider, final Supplier2 rewardProvider, final CoreComponentFactory timerProvider, final Supplier2 settingsProvider, final Supplier2 extrasProvider) {
        // flagProvider and keyProvider take fixed static instances, which is why neither appears
        // among the parameters.
        this.flagProvider = (Provider<Boolean>)FalseProvider.Holder.INSTANCE;
        this.keyProvider = (Provider<NameListener>)EmptyCallbacksFactory.InstanceHolder.INSTANCE;
        // Each cast to a generic type is unchecked. A provider of the wrong element type is stored
        // without error and only surfaces later, as a ClassCastException inside get() when its
        // value is passed on.
        this.userProvider = (Provider<OnboardingProvider>)userProvider;
        this.localeProvider = (Supplier2<RepositoryProvider>)localeProvider;
        this.configProvider = (Supplier2<RemoteConfigStore>)configProvider;
        this.sessionProvider = (Provider<DravoVioSyncManager>)sessionProvider;
        this.analyticsProvider = (Supplier2<UserStorage>)analyticsProvider;
        this.storeProvider = (Supplier2<UserAuthManager>)storeProvider;
        this.profileProvider = (Supplier2<BooleanProperty>)profileProvider;
        this.syncProvider = (Supplier2<UiStorage>)syncProvider;
        this.remoteProvider = (Supplier2<BooleanObservable>)remoteProvider;
        this.ruleProvider = (Supplier2<TransportBackend>)ruleProvider;
        this.stepProvider = (Supplier2<DataInitializer>)stepProvider;
        this.journeyProvider = (Supplier2<InitializerFactory>)journeyProvider;
        this.planProvider = (Supplier2<DownloadProgressTimer>)planProvider;
        this.goalProvider = (Supplier2<AnalyticsTracker>)goalProvider;
        this.questionProvider = (Supplier2<OnboardingPreferences>)questionProvider;
        this.reminderProvider = (Supplier2<ServiceBundle>)reminderProvider;
        this.clockProvider = (Supplier2<FileStore>)clockProvider;
        this.mediaProvider = (Supplier2<SolneZoManager>)mediaProvider;
        this.contentProvider = (Supplier2<AlnoTraVerifier>)contentProvider;
        this.experimentProvider = (Supplier2<ProgressDependencies>)experimentProvider;
        this.billingProvider = (Provider<ChallengeChecker>)billingProvider;
        this.notifyProvider = (Supplier2<EventStats>)notifyProvider;
        this.pickProvider = (Supplier2<OnboardingStepFinder>)pickProvider;
        this.flowProvider = (Supplier2<ChallengeIntroPresenterImpl>)flowProvider;
        this.featureProvider = (Supplier2<Feature>)featureProvider;
        this.remoteApiProvider = (Supplier2<RemoteServices>)remoteApiProvider;
        this.subscriptionProvider = (Supplier2<BillingClient>)subscriptionProvider;
        this.purchaseProvider = (Supplier2<AndroidPurchaseManager>)purchaseProvider;
        this.userDataProvider = (Supplier2<KeywordResolver>)userDataProvider;
        this.progressProvider = (Supplier2<FirstDravoVioWriter>)progressProvider;
        this.assetProvider = (Supplier2<AnyScriptContentManager>)assetProvider;
        this.scheduleProvider = (Supplier2<NowSource>)scheduleProvider;
        this.trackerProvider = (Supplier2<SchedulerDependencies>)trackerProvider;
        this.paymentProvider = (Supplier2<WebPlanRepository>)paymentProvider;
        this.eventProvider = (Supplier2<RemoteConfigDownloader>)eventProvider;
        this.rewardProvider = (Supplier2<MemberHolder>)rewardProvider;
        this.timerProvider = (Provider<UserTraitsBuilder>)timerProvider;
        this.settingsProvider = (Supplier2<OnboardingPrefetcher>)settingsProvider;
        this.extrasProvider = (Supplier2<ConnectivityRefresher>)extrasProvider;
    }

    @Override
    public final Object get() {
        // Every call creates a new OnboardingPresenter2 and asks each of the 41 providers for a
        // value. Arguments must match OnboardingPresenter2's constructor order, which differs from
        // the field order in one place: extrasProvider and trackerProvider are swapped, so
        // extrasProvider follows scheduleProvider and trackerProvider comes last. Swapping two
        // arguments of the same type would still compile but wire the wrong dependency.
        return new OnboardingPresenter2(this.flagProvider.get(), this.userProvider.get(), this.localeProvider.get(), this.configProvider.get(), this.sessionProvider.get(), this.analyticsProvider.get(), this.storeProvider.get(), this.profileProvider.get(), this.syncProvider.get(), this.remoteProvider.get(), this.ruleProvider.get(), this.stepProvider.get(), this.journeyProvider.get(), this.planProvider.get(), this.goalProvider.get(), this.questionProvider.get(), this.reminderProvider.get(), this.clockProvider.get(), this.mediaProvider.get(), this.contentProvider.get(), this.experimentProvider.get(), this.billingProvider.get(), this.notifyProvider.get(), this.pickProvider.get(), this.flowProvider.get(), this.featureProvider.get(), this.keyProvider.get(), this.remoteApiProvider.get(), this.subscriptionProvider.get(), this.purchaseProvider.get(), this.userDataProvider.get(), this.progressProvider.get(), this.assetProvider.get(), this.scheduleProvider.get(), this.extrasProvider.get(), this.paymentProvider.get(), this.eventProvider.get(), this.rewardProvider.get(), this.timerProvider.get(), this.settingsProvider.get(), this.trackerProvider.get());
    }
}
