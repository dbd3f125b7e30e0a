/*
 * Creates, on each get() call, either a namespace whose dependencies stay unresolved or a
 * presenter whose nineteen dependencies are resolved at once. The constructor stores nineteen
 * providers and the variant, and get() copies them into locals and branches. With variant 0, every
 * provider is wrapped in a dagger.internal.DoubleCheck.lazy handle inside one of four wrapper
 * classes with a fixed int, and the handles go positionally to AppNamespace. Otherwise each
 * provider's get() runs in argument order, and its value is cast to the type the TortaNoPresenter
 * constructor takes. Nothing is cached between calls.
 */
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
public final class NamespaceProvider implements dagger.internal.Factory {
    /**
     * The fields hold raw javax.inject.Provider, so nothing ties a slot to a type until get(). In
     * the default branch, a value of the wrong type fails with ClassCastException at its cast. In
     * variant 0, no cast happens in this class at all.
     */
    public final javax.inject.Provider badgeProvider;
    public final javax.inject.Provider calendarProvider;
    public final javax.inject.Provider syriRixProvider;
    public final javax.inject.Provider featureProvider;
    public final javax.inject.Provider habitProvider;
    public final javax.inject.Provider hintsProvider;
    public final javax.inject.Provider mediaProvider;
    public final javax.inject.Provider noteProvider;
    public final javax.inject.Provider operationProvider;
    public final javax.inject.Provider progressProvider;
    public final javax.inject.Provider remoteProvider;
    public final javax.inject.Provider rewardProvider;
    public final javax.inject.Provider ruleProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider stateProvider;
    public final javax.inject.Provider timelineProvider;
    /**
     * The variant is fixed at construction and read only by get(), so a given factory instance
     * always yields the same kind of object. Only 0 selects AppNamespace; every other value, such
     * as 1, 7 or -1, falls to the default branch.
     */
    public final int variant;
    /**
     * userProvider fills the last slot in both branches. In variant 0 it is wrapped inline as the
     * nineteenth AppNamespace argument, a DependencyProvider with 20. In the default branch its
     * value is cast to UserStorage.
     */
    public final javax.inject.Provider userProvider;
    public final javax.inject.Provider assetProvider;

    /**
     * The parameter order differs from the field order and from the order get() uses, and variant
     * comes last. userProvider arrives as dagger.internal.Provider and is stored as javax.inject.Provider, so it must be
     * assignable to that type.
     */
    public NamespaceProvider(javax.inject.Provider stateProvider, javax.inject.Provider sessionProvider, javax.inject.Provider mediaProvider, javax.inject.Provider progressProvider, javax.inject.Provider rewardProvider, javax.inject.Provider badgeProvider, javax.inject.Provider syriRixProvider, javax.inject.Provider remoteProvider, javax.inject.Provider ruleProvider, javax.inject.Provider noteProvider, javax.inject.Provider habitProvider, javax.inject.Provider settingsProvider, javax.inject.Provider calendarProvider, javax.inject.Provider hintsProvider, javax.inject.Provider featureProvider, javax.inject.Provider assetProvider, javax.inject.Provider timelineProvider, javax.inject.Provider operationProvider, dagger.internal.Provider userProvider, int variant) {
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
        int variant = this.variant;
        javax.inject.Provider userProvider = this.userProvider;
        javax.inject.Provider operationProvider = this.operationProvider;
        javax.inject.Provider timelineProvider = this.timelineProvider;
        javax.inject.Provider assetProvider = this.assetProvider;
        javax.inject.Provider featureProvider = this.featureProvider;
        javax.inject.Provider hintsProvider = this.hintsProvider;
        javax.inject.Provider calendarProvider = this.calendarProvider;
        javax.inject.Provider settingsProvider = this.settingsProvider;
        javax.inject.Provider habitProvider = this.habitProvider;
        javax.inject.Provider noteProvider = this.noteProvider;
        javax.inject.Provider ruleProvider = this.ruleProvider;
        javax.inject.Provider remoteProvider = this.remoteProvider;
        javax.inject.Provider syriRixProvider = this.syriRixProvider;
        javax.inject.Provider badgeProvider = this.badgeProvider;
        javax.inject.Provider rewardProvider = this.rewardProvider;
        javax.inject.Provider progressProvider = this.progressProvider;
        javax.inject.Provider mediaProvider = this.mediaProvider;
        javax.inject.Provider sessionProvider = this.sessionProvider;
        javax.inject.Provider stateProvider = this.stateProvider;
        // There is a case only for 0. The locals above hold the same references as the fields, and
        // both branches use only these copies.
        switch (variant) {
            case 0:
                // This branch never calls get() on a provider. Each provider is wrapped by
                // dagger.internal.DoubleCheck.lazy and handed on, so nothing is resolved while the namespace is built.
                PurchaseManager purchaseManager = new PurchaseManager(dagger.internal.DoubleCheck.lazy(stateProvider), 16);
                // Each wrapper pairs a lazy handle with a fixed int; here sessionProvider goes
                // into an IndexedProvider with 22. Reordering these named declarations changes
                // nothing. Swapping providers between them swaps which wrapper class and int each
                // provider gets.
                IndexedProvider indexedProvider = new IndexedProvider(dagger.internal.DoubleCheck.lazy(sessionProvider), 22);
                ComponentSupplier componentSupplier = new ComponentSupplier(dagger.internal.DoubleCheck.lazy(mediaProvider), 20);
                DependencyProvider dependencyProvider = new DependencyProvider(dagger.internal.DoubleCheck.lazy(progressProvider), 21);
                IndexedProvider indexedProvider2 = new IndexedProvider(dagger.internal.DoubleCheck.lazy(rewardProvider), 23);
                ComponentSupplier componentSupplier2 = new ComponentSupplier(dagger.internal.DoubleCheck.lazy(badgeProvider), 21);
                PurchaseManager purchaseManager2 = new PurchaseManager(dagger.internal.DoubleCheck.lazy(syriRixProvider), 20);
                DependencyProvider dependencyProvider2 = new DependencyProvider(dagger.internal.DoubleCheck.lazy(remoteProvider), 22);
                IndexedProvider indexedProvider3 = new IndexedProvider(dagger.internal.DoubleCheck.lazy(ruleProvider), 24);
                DependencyProvider dependencyProvider3 = new DependencyProvider(dagger.internal.DoubleCheck.lazy(noteProvider), 18);
                IndexedProvider indexedProvider4 = new IndexedProvider(dagger.internal.DoubleCheck.lazy(habitProvider), 20);
                ComponentSupplier componentSupplier3 = new ComponentSupplier(dagger.internal.DoubleCheck.lazy(settingsProvider), 18);
                // purchaseManager3 is built here from calendarProvider, but it is passed to
                // AppNamespace fourth, ahead of dependencyProvider. The locals are not declared in
                // argument order.
                PurchaseManager purchaseManager3 = new PurchaseManager(dagger.internal.DoubleCheck.lazy(calendarProvider), 19);
                PurchaseManager purchaseManager4 = new PurchaseManager(dagger.internal.DoubleCheck.lazy(hintsProvider), 17);
                DependencyProvider dependencyProvider4 = new DependencyProvider(dagger.internal.DoubleCheck.lazy(featureProvider), 19);
                IndexedProvider indexedProvider5 = new IndexedProvider(dagger.internal.DoubleCheck.lazy(assetProvider), 21);
                ComponentSupplier componentSupplier4 = new ComponentSupplier(dagger.internal.DoubleCheck.lazy(timelineProvider), 19);
                PurchaseManager purchaseManager5 = new PurchaseManager(dagger.internal.DoubleCheck.lazy(operationProvider), 18);
                // purchaseManager, indexedProvider and componentSupplier fill the first three
                // positions. purchaseManager3 (calendarProvider, 19) comes fourth and
                // dependencyProvider (progressProvider, 21) fifth. purchaseManager2
                // (syriRixProvider, 20) comes eighth, after componentSupplier2. Putting a local in
                // the wrong position changes which dependency AppNamespace sees there. Where two
                // positions take the same wrapper class, such a swap still compiles.
                return new AppNamespace(purchaseManager, indexedProvider, componentSupplier, purchaseManager3, dependencyProvider, indexedProvider2, componentSupplier2, purchaseManager2, dependencyProvider2, indexedProvider3, dependencyProvider3, indexedProvider4, componentSupplier3, purchaseManager4, dependencyProvider4, indexedProvider5, componentSupplier4, purchaseManager5, new DependencyProvider(dagger.internal.DoubleCheck.lazy(userProvider), 20));
            // Any variant other than 0, not just 1, lands here.
            default:
                // All nineteen providers are resolved eagerly, in argument order from
                // stateProvider to userProvider, and each value is cast. If calendarProvider, the
                // thirteenth, yields something other than a UserAuthManager, ClassCastException is
                // thrown after the first twelve have already been resolved. Under this variant,
                // stateProvider must yield a FeedRepository and sessionProvider an
                // AnalyticsTracker. These are the same slots that variant 0 only wraps lazily.
                return new TortaNoPresenter((FeedRepository) stateProvider.get(), (AnalyticsTracker) sessionProvider.get(), (CircleRepository) mediaProvider.get(), (SyriRixRepository) progressProvider.get(), (JoinCircleInputFactory) rewardProvider.get(), (JoinCircleHolder) badgeProvider.get(), (TortaNoRouter) syriRixProvider.get(), (TorsaBexWizardLoader) remoteProvider.get(), (CircleTopicsSyncDependencies) ruleProvider.get(), (OnboardingStore) noteProvider.get(), (JoinedCirclesStorage) habitProvider.get(), (CircleTopicSubscriptions) settingsProvider.get(), (UserAuthManager) calendarProvider.get(), (PostModelFactory) hintsProvider.get(), (Feature) featureProvider.get(), (AnyScriptContentManager) assetProvider.get(), (NowSource) timelineProvider.get(), (CircleListConfigProvider) operationProvider.get(), (UserStorage) userProvider.get());
        }
    }
}
