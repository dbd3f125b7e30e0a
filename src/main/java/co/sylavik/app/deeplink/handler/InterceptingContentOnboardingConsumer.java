/*
 * Stores an InterceptingDeeplinkHandler and an int kind. On each accept, it casts the value to
 * String and downcasts the handler to the concrete class that the kind's target method needs.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class InterceptingContentOnboardingConsumer implements Consumer2 {

    public final InterceptingDeeplinkHandler handler;
    public final int kind;

    public InterceptingContentOnboardingConsumer(InterceptingDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        InterceptingDeeplinkHandler interceptingDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Kind 0 needs a ContentLetterDeeplinkHandler and any other kind needs an
        // OnboardingWebViewDeeplinkHandler. A mismatched pairing throws ClassCastException on
        // accept, not at construction.
        switch (i) {
            case 0:
                ContentLetterDeeplinkHandler.forwardToCustomDialog((ContentLetterDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
            default:
                OnboardingWebViewDeeplinkHandler.dispatchSkipStep((OnboardingWebViewDeeplinkHandler) interceptingDeeplinkHandler, str);
                return;
        }
    }
}
