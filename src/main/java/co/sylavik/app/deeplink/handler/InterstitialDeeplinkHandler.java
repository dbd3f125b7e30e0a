/*
 * Sends links containing "pay/" into a subscription purchase and links ending in "login" to the
 * login screen, both from the activity that owns this handler. Routing and validation come from
 * the base class. A pay link runs only if canProcessPayDeeplink accepts it, and the purchase
 * callback then closes or notifies the source activity depending on its concrete type.
 */
package co.sylavik.app.deeplink.handler;

import android.content.Intent;

import co.sylavik.app.R;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;

import app.tasks2.SubscribeCallback;
import app.ui.util.SnackbarUtils;
import callbacks.Consumer2;
import validation.DeepLinkValidator;

import analytics.AnalyticsTracker;

import com.google.common.collect.ImmutableMap;

/**
 * Handler for interstitial and onboarding deep links.
 */
public class InterstitialDeeplinkHandler extends InterceptingDeeplinkHandler {

    private static final String TAG = "InterstitialDeeplinkHandler";

    /**
     * Both fields are set after the super constructor builds the route maps. The routes use them
     * only when a link is dispatched.
     */
    private final AndroidPurchaseManager androidPurchaseManager;
    private final AnalyticsTracker analytics;

    public InterstitialDeeplinkHandler(BaseActivity sourceActivity,
                                       AndroidPurchaseManager androidPurchaseManager,
                                       AnalyticsTracker analytics) {
        super(sourceActivity);
        this.androidPurchaseManager = androidPurchaseManager;
        this.analytics = analytics;
    }

    public ImmutableMap<String, Consumer2<String>> buildHandlerMap(
            Consumer2<String> processIntentLetterDeepLink,
            Consumer2<String> processLogInDeepLink) {
        ImmutableMap.Builder<String, Consumer2<String>> builder = new ImmutableMap.Builder<>();
        // Both patterns must match the whole link. The pay route is checked first, so a link that
        // contains "pay/" and also ends in "login" goes to the purchase route.
        builder.put(".*(pay\\/).*$", processIntentLetterDeepLink);
        builder.put(".*(login)$", processLogInDeepLink);
        return builder.build();
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerMap() {
        return buildHandlerMap(
                this::processPay,
                this::login
        );
    }

    @Override
    public ImmutableMap<String, Consumer2<String>> initHandlerLegacyMap() {
        // This map is empty, so a link matching neither pattern is not handled and process returns
        // false.
        return new ImmutableMap.Builder<String, Consumer2<String>>().build();
    }

    @Override
    public ImmutableMap<String, DeepLinkValidator<String>> initValidatorMap() {
        return getPayDeeplinkValidator();
    }

    public ImmutableMap<String, DeepLinkValidator<String>> getPayDeeplinkValidator() {
        ImmutableMap.Builder<String, DeepLinkValidator<String>> builder = new ImmutableMap.Builder<>();
        // Uses the same pattern as the pay route, so every pay link passes this check before its
        // consumer runs.
        builder.put(".*(pay\\/).*$", this::canProcessPayDeeplink);
        return builder.build();
    }

    private void processPay(String deepLink) {
        int prefixIndex = deepLink.indexOf("pay/");
        String plan = deepLink.substring(prefixIndex + "pay/".length());
        analytics.trackPurchaseInitiated(TAG, "processPay", "subscribe", plan, deepLink);

        androidPurchaseManager.subscribe(plan, "deeplink", null, new SubscribeCallback() {
                @Override
                public void onSuccess(String plan, boolean isNewSubscription) {
                    // Only these three activity types react to a successful purchase; any other
                    // source activity is left as it is.
                    if (sourceActivity instanceof InterstitialScreenActivity) {
                        sourceActivity.finish();
                    } else if (sourceActivity instanceof OnBoardingActivity) {
                        ((OnBoardingActivity) sourceActivity).onPurchaseFlowFinished();
                    } else if (sourceActivity instanceof CoachingAudioActivity) {
                        ((CoachingAudioActivity) sourceActivity).onPurchaseSuccess();
                    }
                }

                @Override
                public void onError(boolean alreadySubscribed, boolean freeTrialUsed) {
                    // An error ends only the onboarding flow; the interstitial and coaching
                    // screens stay open with no message.
                    if (sourceActivity instanceof OnBoardingActivity) {
                        ((OnBoardingActivity) sourceActivity).onPurchaseFlowFinished();
                    }
                }

            @Override
            public void onUserAlreadySubscribed() {
                // An existing subscription shows a short snackbar on the interstitial screen and
                // ends the onboarding flow. Other activities get no response.
                if (sourceActivity instanceof InterstitialScreenActivity) {
                    SnackbarUtils.showShortSnackbar(sourceActivity, sourceActivity.getString(R.string.already_subscribed));
                } else if (sourceActivity instanceof OnBoardingActivity) {
                        ((OnBoardingActivity) sourceActivity).onPurchaseFlowFinished();
                }
            }
        });
    }

    public Boolean canProcessPayDeeplink(final String deepLink) {
        // A pay link containing "webViewPremium" anywhere is rejected, so process returns false
        // and no purchase starts.
        return !deepLink.contains("webViewPremium");
    }

    private void login(String deepLink) {
        final Intent intent = LoginActivity.Companion.createIntent(sourceActivity);
        // The login result comes back to the source activity under request code 2.
        sourceActivity.startActivityForResult(intent, 2);
    }

    // Route entry points for the route consumers, which hold the handler and the link.
    static void forwardToLogin(InterstitialDeeplinkHandler handler, String deepLink) {
        handler.login(deepLink);
    }

    static void forwardToPay(InterstitialDeeplinkHandler handler, String deepLink) {
        handler.processPay(deepLink);
    }
}
