/*
 * Adapts a WebViewDeeplinkHandler to Consumer2. The handler and an int kind are fixed at
 * construction. Each accepted value is cast to String and passed either to reminder rescheduling
 * or to general deeplink dispatch.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class WebViewDeeplinkConsumerA implements Consumer2 {

    public final WebViewDeeplinkHandler handler;
    public final int kind;

    public WebViewDeeplinkConsumerA(WebViewDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        WebViewDeeplinkHandler webViewDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Only kind 0 reschedules reminders. Any other kind, including negative ones, goes to
        // dispatchDeepLink.
        switch (i) {
            case 0:
                WebViewDeeplinkHandler.dispatchRescheduleReminders(webViewDeeplinkHandler, str);
                return;
            default:
                WebViewDeeplinkHandler.dispatchDeepLink(webViewDeeplinkHandler, str);
                return;
        }
    }
}
