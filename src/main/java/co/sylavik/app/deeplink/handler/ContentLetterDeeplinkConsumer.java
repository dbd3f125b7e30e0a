/*
 * Adapts one ContentLetterDeeplinkHandler to the Consumer2 callback. The handler and an int kind
 * are fixed at construction. Each accepted value is cast to String and handed to the static
 * forwarding method that the kind selects.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class ContentLetterDeeplinkConsumer implements Consumer2 {

    public final ContentLetterDeeplinkHandler handler;
    public final int kind;

    public ContentLetterDeeplinkConsumer(ContentLetterDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ContentLetterDeeplinkHandler contentLetterDeeplinkHandler = this.handler;
        // A non-String value throws ClassCastException here, before any handler call is made. A
        // null value passes the cast and is forwarded as null.
        String str = (String) obj;
        // Kind 0 goes to forwardToDeepLinkLegacy, and every other kind, including negative ones,
        // falls through to forwardToShare.
        switch (i) {
            case 0:
                ContentLetterDeeplinkHandler.forwardToDeepLinkLegacy(contentLetterDeeplinkHandler, str);
                return;
            default:
                ContentLetterDeeplinkHandler.forwardToShare(contentLetterDeeplinkHandler, str);
                return;
        }
    }
}
