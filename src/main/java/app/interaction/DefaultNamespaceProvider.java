package app.interaction;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import dailycheck.StartSkillGoalHelper;
import app.factories.ComponentSupplier;
import app.analytics3.DependencyProvider;
import app.remoteconfig.IndexedProvider;
import app.circles2.JoinCircleHolder;
import app.circles.config.ServiceFactory;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.analytics2.EventStats;
import app.notifications2.NotificationScheduler;
import app.notification.PushNotificationScheduler;
import app.onboarding.SyncDependencies;
import app.interstitial.CongratsScreenView;
import app.random.PermutationStore;
import app.alarm.ringtone.AlarmScreenHelper;
import app.ritual.HabitFactory;
import app.repository.RepositoryProvider;
import app.ruleengine.CampaignObjectProvider;
import campaign.CampaignStorage;
import campaign.InteractionStorage;
import analytics.AnalyticsTracker;
import randomreminder.RandomReminderFactory;
import randomreminder.RandomReminderTimeProvider;

import co.sylavik.app.deeplink.DummyDeeplinkLauncherImpl;
import co.sylavik.app.deeplink.DummyDeeplinkLauncherImpl_Factory;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespace;
import co.sylavik.shared.util.JsonConverter;

/**
 * There is no variant. get() always builds a DefaultNamespace, a new one per call, from
 * twenty-eight providers wrapped by qc0.c_2.a, and none of them is resolved here.
 */
public final class DefaultNamespaceProvider implements qc0.d_2 {
    /**
     * Each field's type argument, not its name, says what it supplies. For example,
     * analyticsProvider supplies HabitFactory and clockProvider supplies JsonConverter.
     */
    public final kd0.a_2<HabitFactory> analyticsProvider;
    public final kd0.a_2<BillingClient> billingClientProvider;
    public final kd0.a_2<UserStorage> billingProvider;
    public final kd0.a_2<PushNotificationScheduler> campaignProvider;
    public final kd0.a_2<JsonConverter> clockProvider;
    public final kd0.a_2<AlarmScreenHelper> contentProvider;
    public final kd0.a_2<PermutationStore> courseProvider;
    public final kd0.a_2<DummyDeeplinkLauncherImpl> deeplinkLauncherProvider;
    public final kd0.a_2<EventStats> deeplinkProvider;
    public final kd0.a_2<FloatingAssetHandler> floatingAssetProvider;
    public final kd0.a_2<StartSkillGoalHelper> habitProvider;
    public final kd0.a_2<InteractionStorage> hintsProvider;
    public final kd0.a_2<CampaignStorage> hintsStoreProvider;
    public final kd0.a_2<JoinCircleHolder> mediaProvider;
    public final kd0.a_2<NotificationScheduler> notificationProvider;
    public final kd0.a_2<OperationQueue> operationProvider;
    public final kd0.a_2<PendingNotificationManager> pendingNotificationProvider;
    public final kd0.a_2<CampaignObjectProvider> progressStoreProvider;
    public final kd0.a_2<ReminderManager> reminderProvider;
    public final kd0.a_2<RitualCreator> scheduleProvider;
    public final kd0.a_2<SkillManager> sessionProvider;
    public final kd0.a_2<DelayExpressionTranslator> ruleEngineProvider;
    public final kd0.a_2<SyncDependencies> ruleProvider;
    public final kd0.a_2<RandomReminderTimeProvider> storeProvider;
    public final kd0.a_2<CongratsScreenView> subscriptionProvider;
    public final kd0.a_2<RepositoryProvider> trackingProvider;
    public final kd0.a_2<UiStorage> featureProvider;
    public final kd0.a_2<AnalyticsTracker> userProvider;

    /**
     * The raw parameters are assigned to typed fields unchecked, so a provider of the wrong type
     * is not caught here, only where its value is later used. billingProvider, reminderProvider,
     * scheduleProvider and ruleProvider arrive as qc0.b_2, deeplinkLauncherProvider as
     * DummyDeeplinkLauncherImpl_Factory and ruleEngineProvider as ServiceFactory. Each must be
     * assignable to kd0.a_2.
     */
    public DefaultNamespaceProvider(kd0.a_2 clockProvider, kd0.a_2 progressStoreProvider, kd0.a_2 hintsStoreProvider, kd0.a_2 hintsProvider, kd0.a_2 featureProvider, qc0.b_2 billingProvider, kd0.a_2 deeplinkProvider, kd0.a_2 notificationProvider, kd0.a_2 campaignProvider, qc0.b_2 reminderProvider, qc0.b_2 scheduleProvider, kd0.a_2 billingClientProvider, kd0.a_2 operationProvider, kd0.a_2 pendingNotificationProvider, kd0.a_2 sessionProvider, qc0.b_2 ruleProvider, kd0.a_2 habitProvider, kd0.a_2 userProvider, kd0.a_2 subscriptionProvider, kd0.a_2 courseProvider, kd0.a_2 mediaProvider, DummyDeeplinkLauncherImpl_Factory deeplinkLauncherProvider, kd0.a_2 contentProvider, ServiceFactory ruleEngineProvider, kd0.a_2 analyticsProvider, kd0.a_2 trackingProvider, kd0.a_2 floatingAssetProvider) {
        // storeProvider is not a parameter; it is always this shared RandomReminderFactory
        // instance.
        RandomReminderFactory randomReminderFactory = RandomReminderFactory.Holder.INSTANCE;
        this.clockProvider = clockProvider;
        this.progressStoreProvider = progressStoreProvider;
        this.hintsStoreProvider = hintsStoreProvider;
        this.hintsProvider = hintsProvider;
        this.featureProvider = featureProvider;
        this.billingProvider = billingProvider;
        this.deeplinkProvider = deeplinkProvider;
        this.notificationProvider = notificationProvider;
        this.campaignProvider = campaignProvider;
        this.reminderProvider = reminderProvider;
        this.scheduleProvider = scheduleProvider;
        this.billingClientProvider = billingClientProvider;
        this.operationProvider = operationProvider;
        this.pendingNotificationProvider = pendingNotificationProvider;
        this.sessionProvider = sessionProvider;
        this.ruleProvider = ruleProvider;
        this.habitProvider = habitProvider;
        this.userProvider = userProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.courseProvider = courseProvider;
        this.mediaProvider = mediaProvider;
        this.deeplinkLauncherProvider = deeplinkLauncherProvider;
        this.contentProvider = contentProvider;
        this.ruleEngineProvider = ruleEngineProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeProvider = randomReminderFactory;
        this.trackingProvider = trackingProvider;
        this.floatingAssetProvider = floatingAssetProvider;
    }

    @Override
    public final Object get() {
        // The argument order differs from the constructor's. habitProvider comes fifteenth, ahead
        // of sessionProvider, and storeProvider sits between analyticsProvider and
        // trackingProvider. DefaultNamespace takes its arguments by position, so this order
        // decides which dependency each position receives, not the field or parameter order.
        return new DefaultNamespace(new ComponentSupplier(qc0.c_2.a(this.clockProvider), 9), new IndexedProvider(qc0.c_2.a(this.progressStoreProvider), 14), new ComponentSupplier(qc0.c_2.a(this.hintsStoreProvider), 14), new PurchaseManager(qc0.c_2.a(this.hintsProvider), 13), new DependencyProvider(qc0.c_2.a(this.featureProvider), 15), new IndexedProvider(qc0.c_2.a(this.billingProvider), 17), new ComponentSupplier(qc0.c_2.a(this.deeplinkProvider), 15), new PurchaseManager(qc0.c_2.a(this.notificationProvider), 14), new DependencyProvider(qc0.c_2.a(this.campaignProvider), 16), new IndexedProvider(qc0.c_2.a(this.reminderProvider), 18), new PurchaseManager(qc0.c_2.a(this.scheduleProvider), 8), new DependencyProvider(qc0.c_2.a(this.billingClientProvider), 10), new IndexedProvider(qc0.c_2.a(this.operationProvider), 12), new ComponentSupplier(qc0.c_2.a(this.pendingNotificationProvider), 10), new PurchaseManager(qc0.c_2.a(this.habitProvider), 9), new DependencyProvider(qc0.c_2.a(this.sessionProvider), 11), new IndexedProvider(qc0.c_2.a(this.ruleProvider), 13), new ComponentSupplier(qc0.c_2.a(this.userProvider), 11), new PurchaseManager(qc0.c_2.a(this.subscriptionProvider), 10), new DependencyProvider(qc0.c_2.a(this.courseProvider), 12), new ComponentSupplier(qc0.c_2.a(this.mediaProvider), 12), new PurchaseManager(qc0.c_2.a(this.deeplinkLauncherProvider), 11), new DependencyProvider(qc0.c_2.a(this.contentProvider), 13), new IndexedProvider(qc0.c_2.a(this.ruleEngineProvider), 15), new ComponentSupplier(qc0.c_2.a(this.analyticsProvider), 13), new PurchaseManager(qc0.c_2.a(this.storeProvider), 12), new DependencyProvider(qc0.c_2.a(this.trackingProvider), 14), new IndexedProvider(qc0.c_2.a(this.floatingAssetProvider), 16));
    }
}
