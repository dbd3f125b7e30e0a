/*
 * Adapts a WebViewDeeplinkHandler to Consumer2. The handler and an int kind are fixed at
 * construction. Each accepted value is cast to String and routed to one of two static dispatch
 * methods of the handler.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class WebViewDeeplinkConsumerB implements Consumer2 {

    public final WebViewDeeplinkHandler handler;
    public final int kind;

    public WebViewDeeplinkConsumerB(WebViewDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        WebViewDeeplinkHandler webViewDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Kind 0 selects dispatchOpenDravoVio. All other kinds fall through to
        // dispatchLetterDeepLinkLegacy.
        switch (i) {
            case 0:
                WebViewDeeplinkHandler.dispatchOpenDravoVio(webViewDeeplinkHandler, str);
                return;
            default:
                WebViewDeeplinkHandler.dispatchLetterDeepLinkLegacy(webViewDeeplinkHandler, str);
                return;
        }
    }
}
