/*
 * Binds a ContentLetterDeeplinkHandler and a fixed int kind into a Consumer2. Each accepted value
 * is cast to String and passed to the static handler method that the kind picks, so a non-String
 * argument throws ClassCastException.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class ContentLetterDeeplinkDispatcher implements Consumer2 {

    public final ContentLetterDeeplinkHandler handler;
    public final int kind;

    public ContentLetterDeeplinkDispatcher(ContentLetterDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        ContentLetterDeeplinkHandler contentLetterDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Only kind 0 reaches forwardToTraining; any other value, not just 1, reaches
        // forwardToDeepLink.
        switch (i) {
            case 0:
                ContentLetterDeeplinkHandler.forwardToTraining(contentLetterDeeplinkHandler, str);
                return;
            default:
                ContentLetterDeeplinkHandler.forwardToDeepLink(contentLetterDeeplinkHandler, str);
                return;
        }
    }
}
