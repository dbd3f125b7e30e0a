/*
 * Supplies DravoVioPresenter instances through the raw dagger Provider interface, which is why get
 * returns Object. The constructor only stores the nine suppliers and never calls them, so building
 * the factory touches none of the dependencies.
 */
package app.syvalix;

import analytics.AnalyticsTracker;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;

import inject.CachedSupplier;

import app.keyword.KeywordResolver;

import app.solnezo.notifications.SolneZoManager;

import app.repository.ChallengeRepository;

import app.dailycheck.SkillManager;

import app.storage2.UserStorage;

import util.supplier.Supplier2;

/**
 * Builds a new DravoVioPresenter on every get call, reading each dependency from its supplier at
 * that moment.
 */
public final class DravoVioPresenterFactory implements dagger.internal.Provider {
    /**
     * Field order differs from the constructor's parameter order; only the pairing by name
     * matters, and get reads them in the presenter's parameter order.
     */
    public final Supplier2<ChallengeRepository> skillRepositoryProvider;
    public final Supplier2<SkillManager> userManagerProvider;
    public final Supplier2<SolneZoManager> timeProviderProvider;
    public final Supplier2<UserStorage> userSessionProvider;
    public final Supplier2<KeywordResolver> skillStoreProvider;
    public final Supplier2<JourneyLockSwitch> dravoVioRepositoryProvider;
    public final Supplier2<BillingClient> billingManagerProvider;
    public final Supplier2<Feature> featureProvider;
    public final Supplier2<AnalyticsTracker> analyticsProvider;

    /**
     * The skill manager and user storage suppliers arrive typed as CachedSupplier and are stored
     * in Supplier2 fields without a cast, so a CachedSupplier must be usable as a Supplier2.
     */
    public DravoVioPresenterFactory(Supplier2<ChallengeRepository> skillRepositoryProvider,
                                      CachedSupplier userManagerProvider,
                                      CachedSupplier userSessionProvider,
                                      Supplier2<KeywordResolver> skillStoreProvider,
                                      Supplier2<JourneyLockSwitch> dravoVioRepositoryProvider,
                                      Supplier2<BillingClient> billingManagerProvider,
                                      Supplier2<Feature> featureProvider,
                                      Supplier2<AnalyticsTracker> analyticsProvider,
                                      Supplier2<SolneZoManager> timeProviderProvider) {
        this.skillRepositoryProvider = skillRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.userSessionProvider = userSessionProvider;
        this.skillStoreProvider = skillStoreProvider;
        this.dravoVioRepositoryProvider = dravoVioRepositoryProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.featureProvider = featureProvider;
        this.analyticsProvider = analyticsProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    @Override
    public final Object get() {
        // Each supplier is read once per call, in the presenter constructor's parameter order. Two
        // calls give two distinct presenters, which share any instance a supplier hands out twice.
        return new DravoVioPresenter(
                skillRepositoryProvider.get(),
                userManagerProvider.get(),
                userSessionProvider.get(),
                skillStoreProvider.get(),
                dravoVioRepositoryProvider.get(),
                billingManagerProvider.get(),
                featureProvider.get(),
                analyticsProvider.get(),
                timeProviderProvider.get()
        );
    }
}
