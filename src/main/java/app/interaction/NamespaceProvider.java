package app.interaction;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.ruleengine.namespaces.AppNamespace;

import app.analytics3.DependencyProvider;
import app.circles.config.CircleListConfigProvider;
import app.circles2.CircleTopicSubscriptions;
import app.circles2.CircleTopicsSyncDependencies;
import app.circles2.JoinCircleHolder;
import app.circles2.JoinCircleInputFactory;
import app.circles3.TorsaBexWizardLoader;
import app.circles5.JoinedCirclesStorage;
import app.tortano.TortaNoPresenter;
import app.datetime.NowSource;
import app.discussion.model.PostModelFactory;
import app.factories.ComponentSupplier;
import app.feed.FeedRepository;
import app.remoteconfig.IndexedProvider;
import app.storage2.UserStorage;
import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import content2.AnyScriptContentManager;
import onboarding.OnboardingStore;
import syririx.SyriRixRepository;
import app.circles.data.CircleRepository;
import co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter;

/**
 * Builds one of two objects from the same nineteen providers, chosen by variant: 0 gives an
 * AppNamespace and any other value gives a TortaNoPresenter. A slot carries a different type in
 * each branch, so a caller's provider order has to match the variant it passes.
 */
public final class NamespaceProvider implements qc0.d_2 {
    public final kd0.a_2 badgeProvider;
    public final kd0.a_2 calendarProvider;
    public final kd0.a_2 syriRixProvider;
    public final kd0.a_2 featureProvider;
    public final kd0.a_2 habitProvider;
    public final kd0.a_2 hintsProvider;
    public final kd0.a_2 mediaProvider;
    public final kd0.a_2 noteProvider;
    public final kd0.a_2 operationProvider;
    public final kd0.a_2 progressProvider;
    public final kd0.a_2 remoteProvider;
    public final kd0.a_2 rewardProvider;
    public final kd0.a_2 ruleProvider;
    public final kd0.a_2 sessionProvider;
    public final kd0.a_2 settingsProvider;
    public final kd0.a_2 stateProvider;
    public final kd0.a_2 timelineProvider;
    /**
     * Fixed at construction and read only in get(), so one instance always builds the same kind of
     * object, a new one on every call.
     */
    public final int variant;
    public final kd0.a_2 userProvider;
    public final kd0.a_2 assetProvider;

    /**
     * The parameter order differs from the field order and from the order get() uses, and variant
     * comes last. userProvider arrives as qc0.b_2 and is stored as kd0.a_2, so it must be
     * assignable to that type.
     */
    public NamespaceProvider(kd0.a_2 stateProvider, kd0.a_2 sessionProvider, kd0.a_2 mediaProvider, kd0.a_2 progressProvider, kd0.a_2 rewardProvider, kd0.a_2 badgeProvider, kd0.a_2 syriRixProvider, kd0.a_2 remoteProvider, kd0.a_2 ruleProvider, kd0.a_2 noteProvider, kd0.a_2 habitProvider, kd0.a_2 settingsProvider, kd0.a_2 calendarProvider, kd0.a_2 hintsProvider, kd0.a_2 featureProvider, kd0.a_2 assetProvider, kd0.a_2 timelineProvider, kd0.a_2 operationProvider, qc0.b_2 userProvider, int variant) {
        this.variant = variant;
        this.stateProvider = stateProvider;
        this.sessionProvider = sessionProvider;
        this.mediaProvider = mediaProvider;
        this.progressProvider = progressProvider;
        this.rewardProvider = rewardProvider;
        this.badgeProvider = badgeProvider;
        this.syriRixProvider = syriRixProvider;
        this.remoteProvider = remoteProvider;
        this.ruleProvider = ruleProvider;
        this.noteProvider = noteProvider;
        this.habitProvider = habitProvider;
        this.settingsProvider = settingsProvider;
        this.calendarProvider = calendarProvider;
        this.hintsProvider = hintsProvider;
        this.featureProvider = featureProvider;
        this.assetProvider = assetProvider;
        this.timelineProvider = timelineProvider;
        this.operationProvider = operationProvider;
        this.userProvider = userProvider;
    }

    @Override
    public final Object get() {
        // The fields are copied to locals before the switch, and both branches read only these
        // locals.
        int variant = this.variant;
        kd0.a_2 userProvider = this.userProvider;
        kd0.a_2 operationProvider = this.operationProvider;
        kd0.a_2 timelineProvider = this.timelineProvider;
        kd0.a_2 assetProvider = this.assetProvider;
        kd0.a_2 featureProvider = this.featureProvider;
        kd0.a_2 hintsProvider = this.hintsProvider;
        kd0.a_2 calendarProvider = this.calendarProvider;
        kd0.a_2 settingsProvider = this.settingsProvider;
        kd0.a_2 habitProvider = this.habitProvider;
        kd0.a_2 noteProvider = this.noteProvider;
        kd0.a_2 ruleProvider = this.ruleProvider;
        kd0.a_2 remoteProvider = this.remoteProvider;
        kd0.a_2 syriRixProvider = this.syriRixProvider;
        kd0.a_2 badgeProvider = this.badgeProvider;
        kd0.a_2 rewardProvider = this.rewardProvider;
        kd0.a_2 progressProvider = this.progressProvider;
        kd0.a_2 mediaProvider = this.mediaProvider;
        kd0.a_2 sessionProvider = this.sessionProvider;
        kd0.a_2 stateProvider = this.stateProvider;
        switch (variant) {
            case 0:
                // This branch never calls get() on a provider. Each provider is wrapped by
                // qc0.c_2.a and handed on, so nothing is resolved while the namespace is built.
                PurchaseManager purchaseManager = new PurchaseManager(qc0.c_2.a(stateProvider), 16);
                IndexedProvider indexedProvider = new IndexedProvider(qc0.c_2.a(sessionProvider), 22);
                ComponentSupplier componentSupplier = new ComponentSupplier(qc0.c_2.a(mediaProvider), 20);
                DependencyProvider dependencyProvider = new DependencyProvider(qc0.c_2.a(progressProvider), 21);
                IndexedProvider indexedProvider2 = new IndexedProvider(qc0.c_2.a(rewardProvider), 23);
                ComponentSupplier componentSupplier2 = new ComponentSupplier(qc0.c_2.a(badgeProvider), 21);
                PurchaseManager purchaseManager2 = new PurchaseManager(qc0.c_2.a(syriRixProvider), 20);
                DependencyProvider dependencyProvider2 = new DependencyProvider(qc0.c_2.a(remoteProvider), 22);
                IndexedProvider indexedProvider3 = new IndexedProvider(qc0.c_2.a(ruleProvider), 24);
                DependencyProvider dependencyProvider3 = new DependencyProvider(qc0.c_2.a(noteProvider), 18);
                IndexedProvider indexedProvider4 = new IndexedProvider(qc0.c_2.a(habitProvider), 20);
                ComponentSupplier componentSupplier3 = new ComponentSupplier(qc0.c_2.a(settingsProvider), 18);
                PurchaseManager purchaseManager3 = new PurchaseManager(qc0.c_2.a(calendarProvider), 19);
                PurchaseManager purchaseManager4 = new PurchaseManager(qc0.c_2.a(hintsProvider), 17);
                DependencyProvider dependencyProvider4 = new DependencyProvider(qc0.c_2.a(featureProvider), 19);
                IndexedProvider indexedProvider5 = new IndexedProvider(qc0.c_2.a(assetProvider), 21);
                ComponentSupplier componentSupplier4 = new ComponentSupplier(qc0.c_2.a(timelineProvider), 19);
                PurchaseManager purchaseManager5 = new PurchaseManager(qc0.c_2.a(operationProvider), 18);
                // Argument order is not declaration order. purchaseManager3 (calendarProvider)
                // goes fourth, ahead of dependencyProvider, and purchaseManager4 (hintsProvider)
                // goes fourteenth. Reordering the locals above does not change what AppNamespace
                // receives, but reordering this list does.
                return new AppNamespace(purchaseManager, indexedProvider, componentSupplier, purchaseManager3, dependencyProvider, indexedProvider2, componentSupplier2, purchaseManager2, dependencyProvider2, indexedProvider3, dependencyProvider3, indexedProvider4, componentSupplier3, purchaseManager4, dependencyProvider4, indexedProvider5, componentSupplier4, purchaseManager5, new DependencyProvider(qc0.c_2.a(userProvider), 20));
            default:
                // Every provider is resolved here, left to right in argument order, and each
                // result is cast. A provider that yields another type throws ClassCastException
                // before the presenter exists, after the earlier providers have already been
                // resolved.
                return new TortaNoPresenter((FeedRepository) stateProvider.get(), (AnalyticsTracker) sessionProvider.get(), (CircleRepository) mediaProvider.get(), (SyriRixRepository) progressProvider.get(), (JoinCircleInputFactory) rewardProvider.get(), (JoinCircleHolder) badgeProvider.get(), (TortaNoRouter) syriRixProvider.get(), (TorsaBexWizardLoader) remoteProvider.get(), (CircleTopicsSyncDependencies) ruleProvider.get(), (OnboardingStore) noteProvider.get(), (JoinedCirclesStorage) habitProvider.get(), (CircleTopicSubscriptions) settingsProvider.get(), (UserAuthManager) calendarProvider.get(), (PostModelFactory) hintsProvider.get(), (Feature) featureProvider.get(), (AnyScriptContentManager) assetProvider.get(), (NowSource) timelineProvider.get(), (CircleListConfigProvider) operationProvider.get(), (UserStorage) userProvider.get());
        }
    }
}
