/*
 * Wraps a GarvoLixDeeplinkHandler as a Consumer2 with an int kind fixed at construction. Each
 * accepted value is cast to String and routed by kind to backup handling, mail-to handling, or
 * http/https processing.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class GarvoLixHttpDeeplinkConsumer implements Consumer2 {

    public final GarvoLixDeeplinkHandler handler;
    public final int kind;

    public GarvoLixHttpDeeplinkConsumer(GarvoLixDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        GarvoLixDeeplinkHandler garvoLixDeeplinkHandler = this.handler;
        String str = (String) obj;
        switch (i) {
            case 0:
                GarvoLixDeeplinkHandler.dispatchBackup(garvoLixDeeplinkHandler, str);
                return;
            case 1:
                GarvoLixDeeplinkHandler.dispatchMailTo(garvoLixDeeplinkHandler, str);
                return;
            default:
                // Unlike kinds 0 and 1, the fallback calls processHttpOrHttps on the instance
                // rather than a static method that takes the handler.
                garvoLixDeeplinkHandler.processHttpOrHttps(str);
                return;
        }
    }
}
