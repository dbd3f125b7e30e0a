/*
 * Holds one Supplier2 per parameter of the module's provideDeepLinkIntentHandler. On each get() it
 * reads every supplier and forwards the values, in order, to the module. The static create method
 * builds the provider, and the static provideDeepLinkIntentHandler wraps the module call with a
 * FeatureFlags.checkNotNull step on the result. Nothing is cached, so each get() yields a newly
 * built handler.
 */
package co.sylavik.app.deeplink.di;

import reflect.FeatureFlags;

import android.os.Handler;

import app.language.LanguageSettingsScreen;
import app.repository.TrainingRepository2;
import support.ChallengeResourceProvider;
import app.galdalia.GaldaLiaStrategy;

import co.sylavik.app.deeplink.DeepLinkIntentHandler;

import tutorial.GetTutorialStepUseCase;


import util.supplier.Supplier2;

public final class DeepLinkHandlerActivityModule_ProvideDeepLinkIntentHandlerFactory
    implements dagger.internal.Provider<DeepLinkIntentHandler> {
  private final Supplier2<GaldaLiaStrategy> trainingContentSynchronizerProvider;

  private final Supplier2<TrainingRepository2> trainingRepositoryProvider;

  private final Supplier2<LanguageSettingsScreen> deviceInfoProvider;

  private final Supplier2<Handler> handlerProvider;

  /**
   * Supplies the ChallengeResourceProvider, which is the fifth argument to the module method.
   */
  private final Supplier2<ChallengeResourceProvider> garviDexEntryActivityLauncherProvider;

  private final Supplier2<GetTutorialStepUseCase> getTutorialStepUseCaseProvider;

  public DeepLinkHandlerActivityModule_ProvideDeepLinkIntentHandlerFactory(
      Supplier2<GaldaLiaStrategy> trainingContentSynchronizerProvider,
      Supplier2<TrainingRepository2> trainingRepositoryProvider,
      Supplier2<LanguageSettingsScreen> deviceInfoProvider,
      Supplier2<Handler> handlerProvider,
      Supplier2<ChallengeResourceProvider> garviDexEntryActivityLauncherProvider,
      Supplier2<GetTutorialStepUseCase> getTutorialStepUseCaseProvider) {
    this.trainingContentSynchronizerProvider = trainingContentSynchronizerProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.handlerProvider = handlerProvider;
    this.garviDexEntryActivityLauncherProvider = garviDexEntryActivityLauncherProvider;
    this.getTutorialStepUseCaseProvider = getTutorialStepUseCaseProvider;
  }

  @Override
  public DeepLinkIntentHandler get() {
    return provideDeepLinkIntentHandler(
        trainingContentSynchronizerProvider.get(),
        trainingRepositoryProvider.get(),
        deviceInfoProvider.get(),
        handlerProvider.get(),
        garviDexEntryActivityLauncherProvider.get(),
        getTutorialStepUseCaseProvider.get());
  }

  /**
   * Stores the suppliers without calling any of them, so no dependency is resolved until get()
   * runs.
   */
  public static DeepLinkHandlerActivityModule_ProvideDeepLinkIntentHandlerFactory create(
      Supplier2<GaldaLiaStrategy> trainingContentSynchronizerProvider,
      Supplier2<TrainingRepository2> trainingRepositoryProvider,
      Supplier2<LanguageSettingsScreen> deviceInfoProvider,
      Supplier2<Handler> handlerProvider,
      Supplier2<ChallengeResourceProvider> garviDexEntryActivityLauncherProvider,
      Supplier2<GetTutorialStepUseCase> getTutorialStepUseCaseProvider) {
    return new DeepLinkHandlerActivityModule_ProvideDeepLinkIntentHandlerFactory(
        trainingContentSynchronizerProvider,
        trainingRepositoryProvider,
        deviceInfoProvider,
        handlerProvider,
        garviDexEntryActivityLauncherProvider,
        getTutorialStepUseCaseProvider);
  }

  public static DeepLinkIntentHandler provideDeepLinkIntentHandler(
      GaldaLiaStrategy trainingContentSynchronizer,
      TrainingRepository2 trainingRepository,
      LanguageSettingsScreen deviceInfo,
      Handler handler,
      ChallengeResourceProvider challengeResourceProvider,
      GetTutorialStepUseCase getTutorialStepUseCase) {
    // The module builds a new registry, delegate and SyncRequest for each call made here.
    DeepLinkIntentHandler deepLinkIntentHandler = DeepLinkHandlerActivityModule.provideDeepLinkIntentHandler(trainingContentSynchronizer, trainingRepository, deviceInfo, handler, challengeResourceProvider, getTutorialStepUseCase);
    // The handler reaches the caller only after this FeatureFlags.checkNotNull call on it.
    FeatureFlags.checkNotNull(deepLinkIntentHandler);
    return deepLinkIntentHandler;
  }
}
