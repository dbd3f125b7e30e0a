/*
 * Stores an InterceptingDeeplinkHandler and an int kind, and acts as a Consumer2. Each accepted
 * value is cast to String, and the handler is downcast to whichever concrete handler class owns
 * the static method the kind selects.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class InterceptingDeeplinkRouteConsumer implements Consumer2 {

    public final InterceptingDeeplinkHandler handler;
    public final int kind;

    public InterceptingDeeplinkRouteConsumer(InterceptingDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        InterceptingDeeplinkHandler interceptingDeeplinkHandler = this.handler;
        String str = (String) obj;
        // The kind fixes the required handler subtype: 0 needs OnboardingWebViewDeeplinkHandler, 1
        // needs TypeFormDeeplinkHandler, and anything else needs WebViewDeeplinkHandler. The wrong
        // subtype throws ClassCastException when accept runs.
        switch (i) {
            case 0:
                OnboardingWebViewDeeplinkHandler.dispatchPay((OnboardingWebViewDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
            case 1:
                TypeFormDeeplinkHandler.dispatchTrackEvent((TypeFormDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
            default:
                WebViewDeeplinkHandler.dispatchLetterDeepLink((WebViewDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
        }
    }
}
