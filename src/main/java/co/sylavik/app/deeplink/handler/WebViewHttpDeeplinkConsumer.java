/*
 * Adapts a WebViewDeeplinkHandler to Consumer2. The handler and an int kind are fixed at
 * construction. Each accepted value is cast to String and sent either to phone-settings dispatch
 * or to http/https processing.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class WebViewHttpDeeplinkConsumer implements Consumer2 {

    public final WebViewDeeplinkHandler handler;
    public final int kind;

    public WebViewHttpDeeplinkConsumer(WebViewDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        WebViewDeeplinkHandler webViewDeeplinkHandler = this.handler;
        String str = (String) obj;
        switch (i) {
            case 0:
                WebViewDeeplinkHandler.dispatchOpenPhoneSettings(webViewDeeplinkHandler, str);
                return;
            default:
                // Any kind other than 0 calls the instance method processHttpOrHttps directly,
                // rather than a static helper that takes the handler.
                webViewDeeplinkHandler.processHttpOrHttps(str);
                return;
        }
    }
}
