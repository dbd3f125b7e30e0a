/*
 * Holds an InterceptingDeeplinkHandler and an int kind and implements Consumer2. On each accept,
 * the value is cast to String and the handler is downcast for either the interstitial login method
 * or the onboarding web view deeplink method.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class InterstitialOnboardingConsumer implements Consumer2 {

    public final InterceptingDeeplinkHandler handler;
    public final int kind;

    public InterstitialOnboardingConsumer(InterceptingDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        InterceptingDeeplinkHandler interceptingDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Kind 0 requires an InterstitialDeeplinkHandler. Every other kind requires an
        // OnboardingWebViewDeeplinkHandler, or the downcast throws ClassCastException.
        switch (i) {
            case 0:
                InterstitialDeeplinkHandler.forwardToLogin((InterstitialDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
            default:
                OnboardingWebViewDeeplinkHandler.dispatchDeepLink((OnboardingWebViewDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
        }
    }
}
