/*
 * Holds an InterceptingDeeplinkHandler and an int kind and implements Consumer2. On each accept it
 * casts the value to String and the handler to the concrete subtype owning the pay, app-invite or
 * pay-web method that the kind selects.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class InterceptingDeeplinkStringConsumer implements Consumer2 {

    /**
     * Declared as the common handler type, so one class can serve four different subtypes. Which
     * subtype is valid depends entirely on kind.
     */
    public final InterceptingDeeplinkHandler handler;
    public final int kind;

    public InterceptingDeeplinkStringConsumer(InterceptingDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        InterceptingDeeplinkHandler interceptingDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Required subtypes by kind are as follows: 0 is CongratReinforceDeeplinkHandler, 1 is
        // ContentLetterDeeplinkHandler, 2 is InterstitialDeeplinkHandler, and any other kind is
        // OnboardingWebViewDeeplinkHandler. A mismatch throws ClassCastException.
        switch (i) {
            case 0:
                CongratReinforceDeeplinkHandler.handlePayDeeplink((CongratReinforceDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
            case 1:
                ContentLetterDeeplinkHandler.forwardToAppInviteLegacy((ContentLetterDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
            case 2:
                InterstitialDeeplinkHandler.forwardToPay((InterstitialDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
            default:
                OnboardingWebViewDeeplinkHandler.dispatchPayWebDeepLink((OnboardingWebViewDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
        }
    }
}
