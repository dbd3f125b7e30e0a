/*
 * Dagger provider that builds a new SurveyPresenter on every get(), pulling each of its ten
 * dependencies from its own Supplier2 at that moment. The constructor stores its suppliers in
 * typed fields in the same order as the SurveyPresenter constructor arguments. Position, not
 * parameter name, decides the mapping: the fifth parameter, configServiceFactory, feeds fileStore,
 * and the sixth, provider, feeds userStorage.
 */
package app.survey;



import util.supplier.Supplier2;

import app.onboarding.challenge.OnboardingStepFinder;
import onboarding4.ChallengeIntroPresenterImpl;
import app.keyword.KeywordResolver;
import app.language.LanguageSettingsScreen;
import app.surveys.SurveyProvider;
import app.transport.TransportBackend;
import analytics.AnalyticsTracker;
import app.storage2.UserStorage;
import membership.MemberHolder;
import filestore.FileStore;

public final class SurveyPresenterFactory implements dagger.internal.Provider {
    public final Supplier2<SurveyProvider> surveyProviderSupplier;
    public final Supplier2<OnboardingStepFinder> stepFinderSupplier;
    public final Supplier2<ChallengeIntroPresenterImpl> conditionCheckerSupplier;
    public final Supplier2<TransportBackend> transportBackendSupplier;
    public final Supplier2<FileStore> fileStoreSupplier;
    public final Supplier2<UserStorage> userStorageSupplier;
    public final Supplier2<KeywordResolver> keywordResolverSupplier;
    public final Supplier2<AnalyticsTracker> analyticsTrackerSupplier;
    public final Supplier2<LanguageSettingsScreen> languageSettingsScreenSupplier;
    public final Supplier2<MemberHolder> memberHolderSupplier;

    @Override
    public final Object get() {
        // Nothing is cached here, so two calls give two presenters, each holding whatever its
        // suppliers return at that moment.
        return new SurveyPresenter(this.surveyProviderSupplier.get(), this.stepFinderSupplier.get(), this.conditionCheckerSupplier.get(), this.transportBackendSupplier.get(), this.fileStoreSupplier.get(), this.userStorageSupplier.get(), this.keywordResolverSupplier.get(), this.analyticsTrackerSupplier.get(), this.languageSettingsScreenSupplier.get(), this.memberHolderSupplier.get());
    }

    /**
     * The raw Supplier2 parameters are assigned without a type check; a supplier that yields the
     * wrong type fails only when get() passes its value on, with a ClassCastException.
     */
    public SurveyPresenterFactory(Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23, Supplier2 supplier24, Supplier2 configServiceFactory, Supplier2 provider, Supplier2 supplier25, Supplier2 supplier26, Supplier2 supplier27, Supplier2 memberHolderSupplier) {
        this.surveyProviderSupplier = supplier2;
        this.stepFinderSupplier = supplier22;
        this.conditionCheckerSupplier = supplier23;
        this.transportBackendSupplier = supplier24;
        this.fileStoreSupplier = configServiceFactory;
        this.userStorageSupplier = provider;
        this.keywordResolverSupplier = supplier25;
        this.analyticsTrackerSupplier = supplier26;
        this.languageSettingsScreenSupplier = supplier27;
        this.memberHolderSupplier = memberHolderSupplier;
    }
}
