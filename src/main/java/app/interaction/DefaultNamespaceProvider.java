/*
 * Assembles a DefaultNamespace from twenty-eight injected providers, handing each one on as a lazy
 * handle instead of resolving it. The constructor stores the twenty-seven providers passed in and
 * adds a twenty-eighth, storeProvider, from a shared singleton. get() wraps every stored provider
 * in dagger.internal.DoubleCheck.lazy and puts each handle into one of four wrapper classes with a
 * fixed int. It then passes all twenty-eight positionally to DefaultNamespace. The fields are
 * final and hold the factory's only state, so get() can be called any number of times.
 */
package app.interaction;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;
import app.dailycheck.StartSkillGoalHelper;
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
import app.reminder.RandomReminderTimeProvider;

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
 * twenty-eight providers wrapped by dagger.internal.DoubleCheck.lazy, and none of them is resolved here.
 */
public final class DefaultNamespaceProvider implements dagger.internal.Factory {
    /**
     * Every field is set once by the constructor and read by each get() call. The type argument,
     * not the field name, tells what the provider must yield: this one must yield a HabitFactory,
     * and get() passes it to DefaultNamespace twenty-fifth, as a ComponentSupplier with 13.
     */
    public final javax.inject.Provider<HabitFactory> analyticsProvider;
    public final javax.inject.Provider<BillingClient> billingClientProvider;
    public final javax.inject.Provider<UserStorage> billingProvider;
    public final javax.inject.Provider<PushNotificationScheduler> campaignProvider;
    public final javax.inject.Provider<JsonConverter> clockProvider;
    public final javax.inject.Provider<AlarmScreenHelper> contentProvider;
    public final javax.inject.Provider<PermutationStore> courseProvider;
    public final javax.inject.Provider<DummyDeeplinkLauncherImpl> deeplinkLauncherProvider;
    public final javax.inject.Provider<EventStats> deeplinkProvider;
    public final javax.inject.Provider<FloatingAssetHandler> floatingAssetProvider;
    public final javax.inject.Provider<StartSkillGoalHelper> habitProvider;
    public final javax.inject.Provider<InteractionStorage> hintsProvider;
    public final javax.inject.Provider<CampaignStorage> hintsStoreProvider;
    public final javax.inject.Provider<JoinCircleHolder> mediaProvider;
    public final javax.inject.Provider<NotificationScheduler> notificationProvider;
    public final javax.inject.Provider<OperationQueue> operationProvider;
    public final javax.inject.Provider<PendingNotificationManager> pendingNotificationProvider;
    public final javax.inject.Provider<CampaignObjectProvider> progressStoreProvider;
    public final javax.inject.Provider<ReminderManager> reminderProvider;
    public final javax.inject.Provider<RitualCreator> scheduleProvider;
    public final javax.inject.Provider<SkillManager> sessionProvider;
    public final javax.inject.Provider<DelayExpressionTranslator> ruleEngineProvider;
    public final javax.inject.Provider<SyncDependencies> ruleProvider;
    /**
     * storeProvider is the one field with no constructor parameter. It is filled from
     * RandomReminderFactory.Holder.INSTANCE, so every DefaultNamespaceProvider holds the same
     * provider object in this slot. That assignment compiles only because RandomReminderFactory is
     * assignable to javax.inject.Provider.
     */
    public final javax.inject.Provider<RandomReminderTimeProvider> storeProvider;
    public final javax.inject.Provider<CongratsScreenView> subscriptionProvider;
    public final javax.inject.Provider<RepositoryProvider> trackingProvider;
    public final javax.inject.Provider<UiStorage> featureProvider;
    public final javax.inject.Provider<AnalyticsTracker> userProvider;

    /**
     * The raw parameters are assigned to typed fields unchecked, so a provider of the wrong type
     * is not caught here, only where its value is later used. billingProvider, reminderProvider,
     * scheduleProvider and ruleProvider arrive as dagger.internal.Provider, deeplinkLauncherProvider as
     * DummyDeeplinkLauncherImpl_Factory and ruleEngineProvider as ServiceFactory. Each must be
     * assignable to javax.inject.Provider.
     */
    public DefaultNamespaceProvider(javax.inject.Provider clockProvider, javax.inject.Provider progressStoreProvider, javax.inject.Provider hintsStoreProvider, javax.inject.Provider hintsProvider, javax.inject.Provider featureProvider, dagger.internal.Provider billingProvider, javax.inject.Provider deeplinkProvider, javax.inject.Provider notificationProvider, javax.inject.Provider campaignProvider, dagger.internal.Provider reminderProvider, dagger.internal.Provider scheduleProvider, javax.inject.Provider billingClientProvider, javax.inject.Provider operationProvider, javax.inject.Provider pendingNotificationProvider, javax.inject.Provider sessionProvider, dagger.internal.Provider ruleProvider, javax.inject.Provider habitProvider, javax.inject.Provider userProvider, javax.inject.Provider subscriptionProvider, javax.inject.Provider courseProvider, javax.inject.Provider mediaProvider, DummyDeeplinkLauncherImpl_Factory deeplinkLauncherProvider, javax.inject.Provider contentProvider, ServiceFactory ruleEngineProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider trackingProvider, javax.inject.Provider floatingAssetProvider) {
        // The singleton is read before any field is set, and its only use is the storeProvider
        // assignment further down.
        RandomReminderFactory randomReminderFactory = RandomReminderFactory.Holder.INSTANCE;
        this.clockProvider = clockProvider;
        this.progressStoreProvider = progressStoreProvider;
        this.hintsStoreProvider = hintsStoreProvider;
        this.hintsProvider = hintsProvider;
        this.featureProvider = featureProvider;
        // billingProvider must yield a UserStorage. It reaches DefaultNamespace as the sixth
        // argument, an IndexedProvider with 17.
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

    /**
     * The argument order here is DefaultNamespace's parameter order, which matches neither the
     * field order nor the constructor order. For example, habitProvider is passed fifteenth and
     * sessionProvider sixteenth, though the constructor takes sessionProvider before ruleProvider
     * and habitProvider. Each position has a fixed wrapper class and int, so moving a provider to
     * another position changes which wrapper and number DefaultNamespace receives for it.
     */
    @Override
    public final Object get() {
        // Worked slot: the first argument wraps clockProvider, a JsonConverter provider, as a
        // ComponentSupplier with 9. Its Lazy calls clockProvider.get() only when first asked, at
        // most once even under concurrent first use, and returns that same value afterwards. get()
        // makes fresh Lazy handles on each call, so that caching holds per returned
        // DefaultNamespace. Two namespaces share a value only if the underlying provider itself
        // hands out the same instance.
        return new DefaultNamespace(new ComponentSupplier(dagger.internal.DoubleCheck.lazy(this.clockProvider), 9), new IndexedProvider(dagger.internal.DoubleCheck.lazy(this.progressStoreProvider), 14), new ComponentSupplier(dagger.internal.DoubleCheck.lazy(this.hintsStoreProvider), 14), new PurchaseManager(dagger.internal.DoubleCheck.lazy(this.hintsProvider), 13), new DependencyProvider(dagger.internal.DoubleCheck.lazy(this.featureProvider), 15), new IndexedProvider(dagger.internal.DoubleCheck.lazy(this.billingProvider), 17), new ComponentSupplier(dagger.internal.DoubleCheck.lazy(this.deeplinkProvider), 15), new PurchaseManager(dagger.internal.DoubleCheck.lazy(this.notificationProvider), 14), new DependencyProvider(dagger.internal.DoubleCheck.lazy(this.campaignProvider), 16), new IndexedProvider(dagger.internal.DoubleCheck.lazy(this.reminderProvider), 18), new PurchaseManager(dagger.internal.DoubleCheck.lazy(this.scheduleProvider), 8), new DependencyProvider(dagger.internal.DoubleCheck.lazy(this.billingClientProvider), 10), new IndexedProvider(dagger.internal.DoubleCheck.lazy(this.operationProvider), 12), new ComponentSupplier(dagger.internal.DoubleCheck.lazy(this.pendingNotificationProvider), 10), new PurchaseManager(dagger.internal.DoubleCheck.lazy(this.habitProvider), 9), new DependencyProvider(dagger.internal.DoubleCheck.lazy(this.sessionProvider), 11), new IndexedProvider(dagger.internal.DoubleCheck.lazy(this.ruleProvider), 13), new ComponentSupplier(dagger.internal.DoubleCheck.lazy(this.userProvider), 11), new PurchaseManager(dagger.internal.DoubleCheck.lazy(this.subscriptionProvider), 10), new DependencyProvider(dagger.internal.DoubleCheck.lazy(this.courseProvider), 12), new ComponentSupplier(dagger.internal.DoubleCheck.lazy(this.mediaProvider), 12), new PurchaseManager(dagger.internal.DoubleCheck.lazy(this.deeplinkLauncherProvider), 11), new DependencyProvider(dagger.internal.DoubleCheck.lazy(this.contentProvider), 13), new IndexedProvider(dagger.internal.DoubleCheck.lazy(this.ruleEngineProvider), 15), new ComponentSupplier(dagger.internal.DoubleCheck.lazy(this.analyticsProvider), 13), new PurchaseManager(dagger.internal.DoubleCheck.lazy(this.storeProvider), 12), new DependencyProvider(dagger.internal.DoubleCheck.lazy(this.trackingProvider), 14), new IndexedProvider(dagger.internal.DoubleCheck.lazy(this.floatingAssetProvider), 16));
    }
}
