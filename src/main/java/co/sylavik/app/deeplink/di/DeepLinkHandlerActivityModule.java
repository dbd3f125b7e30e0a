/*
 * Builds a DeepLinkIntentHandler from injected collaborators. It wires a fresh
 * AppDeepLinkModuleRegistry into a DeepLinkDelegate and pairs the content synchronizer with the
 * training repository in a SyncRequest.
 */
package co.sylavik.app.deeplink.di;

import app.ui.dialogs.SyncRequest;

import android.os.Handler;

import app.language.LanguageSettingsScreen;
import app.repository.TrainingRepository2;
import support.ChallengeResourceProvider;
import app.galdalia.GaldaLiaStrategy;

import co.sylavik.app.deeplink.AppDeepLinkModuleRegistry;
import co.sylavik.app.deeplink.DeepLinkDelegate;
import co.sylavik.app.deeplink.DeepLinkIntentHandler;

import tutorial.GetTutorialStepUseCase;

public abstract class DeepLinkHandlerActivityModule {

    /**
     * Every call constructs a new registry, delegate, SyncRequest and handler, so callers get no
     * shared instance from here. The LanguageSettingsScreen argument is passed on in the handler's
     * device-info position.
     */
    public static DeepLinkIntentHandler provideDeepLinkIntentHandler(GaldaLiaStrategy trainingContentSynchronizer,
                                                              TrainingRepository2 trainingRepository,
                                                              LanguageSettingsScreen deviceInfo,
                                                              Handler handler,
                                                              ChallengeResourceProvider challengeResourceProvider,
                                                              GetTutorialStepUseCase getTutorialStepUseCase) {

        // construct the default deep link module registry
        AppDeepLinkModuleRegistry deepLinkModuleRegistry = new AppDeepLinkModuleRegistry();

        // construct the default deep link delegate
        DeepLinkDelegate deepLinkDelegate = new DeepLinkDelegate(deepLinkModuleRegistry);
        // Only the synchronizer and repository go into the SyncRequest; the other four arguments
        // go straight to the handler constructor.
        SyncRequest syncRequest = new SyncRequest(trainingContentSynchronizer, trainingRepository);

        return new DeepLinkIntentHandler(syncRequest, deviceInfo, deepLinkDelegate, handler, challengeResourceProvider, getTutorialStepUseCase);
    }
}
