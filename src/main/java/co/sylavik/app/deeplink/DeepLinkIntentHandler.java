package co.sylavik.app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import app.deeplink3.DeeplinkContext;
import app.language.LanguageSettingsScreen;
import app.ui.dialogs.SyncRequest;

import com.airbnb.deeplinkdispatch.DeepLinkResult;

import support.ChallengeResourceProvider;
import tutorial.GetTutorialStepUseCase;

/**
 * Dispatches an incoming deep link through the app's registry. The activity that asks, when it is
 * a Listener, learns whether the link was opened (finish) or could not be handled (handleError).
 */
public final class DeepLinkIntentHandler {
    public final SyncRequest syncRequest;
    public final LanguageSettingsScreen deviceInfo;
    public final DeepLinkDelegate deepLinkDelegate;
    public final Handler handler;
    public final ChallengeResourceProvider challengeResourceProvider;
    public final GetTutorialStepUseCase getTutorialStepUseCase;

    public interface Listener {
        void handleError();

        void handleShareDeepLink(Uri uri, DeeplinkContext share);

        void handleManageSubscriptionDeepLink();

        void handleSubscriptionDeeplinkError();

        void finish(boolean result);
    }

    public DeepLinkIntentHandler(SyncRequest syncRequest, LanguageSettingsScreen deviceInfo,
                                 DeepLinkDelegate deepLinkDelegate, Handler handler,
                                 ChallengeResourceProvider challengeResourceProvider,
                                 GetTutorialStepUseCase getTutorialStepUseCase) {
        this.syncRequest = syncRequest;
        this.deviceInfo = deviceInfo;
        this.deepLinkDelegate = deepLinkDelegate;
        this.handler = handler;
        this.challengeResourceProvider = challengeResourceProvider;
        this.getTutorialStepUseCase = getTutorialStepUseCase;
    }

    /** Handles the link the activity was started with. */
    public void handleIntent(Activity activity) {
        dispatch(activity, activity.getIntent());
    }

    /** Handles a link that reached an already running activity. */
    public void handleLink(Activity activity, Uri uri) {
        dispatch(activity, new Intent(Intent.ACTION_VIEW, uri));
    }

    private void dispatch(Activity activity, Intent intent) {
        // Share deep links (share/<option>?...) are not screens of the registry: the listener
        // builds and shares what they describe.
        Uri uri = intent.getData();
        if (activity instanceof Listener && uri != null && isShareLink(uri)) {
            ((Listener) activity).handleShareDeepLink(uri, null);
            return;
        }
        DeepLinkResult result = deepLinkDelegate.dispatchFrom(activity, intent);
        if (activity instanceof Listener) {
            Listener listener = (Listener) activity;
            if (result.isSuccessful()) {
                listener.finish(true);
            } else {
                listener.handleError();
            }
        }
    }

    /** scheme://share/<option> or scheme:/share/<option>, as ShareNavigator builds them. */
    private static boolean isShareLink(Uri uri) {
        if (uri.getHost() != null) {
            return "share".equals(uri.getHost());
        }
        return !uri.getPathSegments().isEmpty() && "share".equals(uri.getPathSegments().get(0));
    }
}
