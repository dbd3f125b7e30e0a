/*
 * Builds objects for a screen from the app-wide AppComponent's fields. The constructor wraps six
 * presenter factories in CachedSuppliers.memoize, and three methods construct a new video player,
 * sound manager or feedback presenter on every call. Only the editorial presenter also uses the
 * AppComponentImpl, through newEditorialDataProvider.
 */
package app.di3;

import app.configs.SphereDialogsConfigDescriptor;
import app.dialog.SphereDialogPresenter;
import app.melrarel.SolviVexSaverImpl;
import app.transport.FileRemovalPresenter;
import app.transport.TransportConnector;
import app.transport.TransportWorker;

import cards.factory.Providers;

import co.sylavik.app.manager.VideoPlayerWrapper;
import app.sound.LorviTroSoundManager;

import onboarding4.OnboardingStepActionsPresenter;
import onboarding4.StepButtonTracker;

import app.payweb.presenter.AbstractPayWebPresenter;
import app.payweb.presenter.PayWebPresenter;
import app.remote.FunctionsDataSource;
import app.util2.AppInstanceIdFactory;
import app.util.support.Base64Encoder;
import co.sylavik.app.data.source.remote.FunctionsService;
import app.melrarel.SolviVexSaver;
import app.dialog.DialogPresenter;
import cards.CardsPresenter;
import editorial.EditorialNotifierRegistry;
import editorial.EditorialPresenter;
import app.perf2.PerformanceTracer;

import suppliers.CachedSuppliers;
import util.supplier.Supplier2;

public final class VideoPlayerComponent{

    public final AppComponent appComponent;
    public final AppComponentImpl appComponentImpl;

    public Supplier2<OnboardingStepActionsPresenter> onboardingPresenterProvider;
    public Supplier2<AbstractPayWebPresenter> payWebPresenterProvider;
    public Supplier2<CardsPresenter> cardsPresenterProvider;
    public Supplier2<SolviVexSaver> solviVexSaverProvider;
    public Supplier2<DialogPresenter> dialogPresenterProvider;
    public Supplier2<EditorialPresenter> editorialPresenterProvider;

    public VideoPlayerComponent(AppComponent appComponent, AppComponentImpl appComponentImpl) {
        this.appComponent = appComponent;
        this.appComponentImpl = appComponentImpl;
        // The lambdas read appComponent's fields when they run, not when the constructor runs, so
        // they see whatever those fields hold at that moment.
        this.onboardingPresenterProvider = CachedSuppliers.memoize(() -> new StepButtonTracker(appComponent.userStorage, appComponent.analyticsTracker));
        // The device info provider goes in three times: directly, inside FunctionsDataSource and
        // inside AppInstanceIdFactory. userStorage goes in twice, and userAuthManager.get() is
        // resolved only when the lambda runs.
        this.payWebPresenterProvider = CachedSuppliers.memoize(() -> new PayWebPresenter(appComponent.remoteConfigStore,
                appComponent.deviceInfoProvider, appComponent.userStorage,
                new FunctionsDataSource(appComponent.mobileApi.create(FunctionsService.class), appComponent.deviceInfoProvider),
                appComponent.userAuthManager.get(),
                new AppInstanceIdFactory(appComponent.deviceInfoProvider, appComponent.userStorage, new Base64Encoder()),
                appComponent.operationQueue, appComponent.getBillingClient()));
        // This passes Providers.Holder.INSTANCE itself rather than a lambda, so every
        // VideoPlayerComponent wraps the same supplier object.
        this.cardsPresenterProvider = CachedSuppliers.memoize(Providers.Holder.INSTANCE);
        this.solviVexSaverProvider = CachedSuppliers.memoize(() -> new SolviVexSaverImpl(appComponent.userStorage));
        // The descriptor is built inside the lambda, over appComponent's remoteConfigStore and
        // jsonConverter, so each run makes a new SphereDialogsConfigDescriptor.
        this.dialogPresenterProvider = CachedSuppliers.memoize(() -> new SphereDialogPresenter(
                new SphereDialogsConfigDescriptor(appComponent.remoteConfigStore, appComponent.jsonConverter)));
        // This is the only supplier that uses appComponentImpl, and each time the lambda runs it
        // also makes a new PerformanceTracer.
        this.editorialPresenterProvider = CachedSuppliers.memoize(() -> new EditorialNotifierRegistry(appComponentImpl.newEditorialDataProvider(),
                appComponent.analyticsTracker, appComponent.repositoryProvider, appComponent.nowSource, new PerformanceTracer()));
    }

    /**
     * Each call builds the whole chain anew, innermost first: the backend from
     * transportBackendProvider.get(), then TransportConnector, TransportWorker,
     * FileRemovalPresenter and the wrapper. Only the backend can be shared, and that depends on
     * its provider.
     */
    public final VideoPlayerWrapper createVideoPlayer(){
        return new VideoPlayerWrapper(new FileRemovalPresenter(new TransportWorker(new TransportConnector(appComponentImpl.appComponent.transportBackendProvider.get()))));
    }

    /**
     * A new sound manager for the screen, with the same sound settings the ritual screen's one
     * reads.
     */
    public final LorviTroSoundManager lorviTroSoundManager() {
        return new LorviTroSoundManager(appComponent.application,
                appComponent.userPreferences.getBooleanProperty("soundEnabled", true),
                appComponent.userPreferences.getBooleanProperty("lorviTroSoundsEnabled", true));
    }

    /** The send-feedback screen's presenter, made new on each call. */
    public feedback.SendFeedbackPresenter sendFeedbackPresenter() {
        return new feedback.SendFeedbackPresenter(appComponent.userStorage, appComponent.feedbackReporterProvider);
    }
}
