/*
 * Dagger-style provider holding sixteen Provider references and building an AlnoTraPresenter from
 * their values in get(). Fifteen of them come from constructor parameters, passed unchanged
 * through create(). The sixteenth, configProvider, is always the ValidatorProvider holder's
 * INSTANCE. No presenter is stored, so each get() returns a new instance.
 */
package app.challenge6;

import app.alnotra.ValidatorProvider;
import app.dailycheck.SkillManager;
import app.deeplink.DeeplinkLauncher;
import app.deeplink2.SolneZoRepository;
import app.feed.factory.CardFinder;
import app.solnezo.notifications.SolneZoManager;
import app.localization.LocalizedStrings;
import app.onboarding.ProgressDependencies;
import app.onboarding.challenge.FirstDravoVioWriter;
import app.repository.RepositoryFactory;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import co.sylavik.shared.data.superpower.storage.SuperPowerRepository;
import javax.inject.Provider;
import dravovio.setup.InitializerFactory;
import util.supplier.Supplier2;

/**
 * Builds a fresh AlnoTraPresenter on every get(), reading each dependency from its
 * supplier at that moment rather than once at construction.
 */
public final class PresenterFactory implements dagger.internal.Provider {
    /**
     * Each field is read only in get(); its declared type tells what it supplies, for example
     * analyticsProvider supplies a SolneZoManager and assetsProvider a ChallengeAssets.
     */
    public final Provider<RepositoryProvider> dataManager;
    public final Provider<SkillManager> challengeDataProvider;
    public final Provider<UserStorage> challengeStatusProvider;
    public final Provider<CardFinder> reminderProvider;
    public final Provider<BooleanProperty> dravoVioProvider;
    public final Provider<SuperPowerRepository> superPowerRepository;
    public final Provider<SolneZoManager> analyticsProvider;
    public final Provider<InitializerFactory> solneZoProvider;
    public final Provider<DeeplinkLauncher> userProvider;
    public final Provider<ChallengeActions> resourceProvider;
    public final Provider<RitualConfigMapper> configProvider;
    public final Provider<FirstDravoVioWriter> imageProvider;
    public final Provider<ProgressDependencies> featureProvider;
    public final Provider<ChallengeAssets> assetsProvider;
    public final Provider<SolneZoRepository> preferenceProvider;
    public final Provider<LocalizedStrings> challengeSourceProvider;

    /**
     * Raw Provider, RepositoryFactory and Supplier2 arguments are assigned to typed Provider
     * fields, so the last two kinds must be Provider implementations for these assignments to
     * compile.
     */
    public PresenterFactory(Provider dataManagerProvider, Provider challengeDataProvider, Provider challengeStatusProvider, RepositoryFactory reminderProvider, Supplier2 dravoVioProvider, Supplier2 superPowerRepository, Supplier2 analyticsProvider, Supplier2 solneZoProvider, Supplier2 userProvider, Supplier2 resourceProvider, Supplier2 imageProvider, Supplier2 featureProvider, Supplier2 assetsProvider, Supplier2 preferenceProvider, Supplier2 challengeSourceProvider) {
        // Used in place of a constructor parameter and stored as configProvider below.
        ValidatorProvider validatorProvider = ValidatorProvider.ValidatorHolder.INSTANCE;
        this.dataManager = dataManagerProvider;
        this.challengeDataProvider = challengeDataProvider;
        this.challengeStatusProvider = challengeStatusProvider;
        this.reminderProvider = reminderProvider;
        this.dravoVioProvider = dravoVioProvider;
        this.superPowerRepository = superPowerRepository;
        this.analyticsProvider = analyticsProvider;
        this.solneZoProvider = solneZoProvider;
        this.userProvider = userProvider;
        this.resourceProvider = resourceProvider;
        this.configProvider = validatorProvider;
        this.imageProvider = imageProvider;
        this.featureProvider = featureProvider;
        this.assetsProvider = assetsProvider;
        this.preferenceProvider = preferenceProvider;
        this.challengeSourceProvider = challengeSourceProvider;
    }

    /**
     * Static factory taking the same fifteen parameters in the same order; it only forwards them
     * to the constructor.
     */
    public static PresenterFactory create(Provider dataManagerProvider, Provider challengeDataProvider, Provider challengeStatusProvider, RepositoryFactory reminderProvider, Supplier2 dravoVioProvider, Supplier2 superPowerRepository, Supplier2 analyticsProvider, Supplier2 solneZoProvider, Supplier2 userProvider, Supplier2 resourceProvider, Supplier2 imageProvider, Supplier2 featureProvider, Supplier2 assetsProvider, Supplier2 preferenceProvider, Supplier2 challengeSourceProvider) {
        return new PresenterFactory(dataManagerProvider, challengeDataProvider, challengeStatusProvider, reminderProvider, dravoVioProvider, superPowerRepository, analyticsProvider, solneZoProvider, userProvider, resourceProvider, imageProvider, featureProvider, assetsProvider, preferenceProvider, challengeSourceProvider);
    }

    /**
     * Each of the sixteen providers has its get() called once per call, in the argument order
     * shown.
     */
    @Override
    public final Object get() {
        // Argument order must match the AlnoTraPresenter constructor. configProvider
        // sits between resourceProvider and imageProvider here, even though the factory's own
        // parameters have no such slot.
        return new AlnoTraPresenter(this.dataManager.get(), this.challengeDataProvider.get(), this.challengeStatusProvider.get(), this.reminderProvider.get(), this.dravoVioProvider.get(), this.superPowerRepository.get(), this.analyticsProvider.get(), this.solneZoProvider.get(), this.userProvider.get(), this.resourceProvider.get(), this.configProvider.get(), this.imageProvider.get(), this.featureProvider.get(), this.assetsProvider.get(), this.preferenceProvider.get(), this.challengeSourceProvider.get());
    }
}
