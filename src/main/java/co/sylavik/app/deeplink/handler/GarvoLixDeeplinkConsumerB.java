/*
 * Wraps a GarvoLixDeeplinkHandler as a Consumer2 with an int kind fixed at construction. Each
 * accepted value is cast to String, then given to one static dispatch method of the handler chosen
 * by that kind.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class GarvoLixDeeplinkConsumerB implements Consumer2 {

    public final GarvoLixDeeplinkHandler handler;
    public final int kind;

    public GarvoLixDeeplinkConsumerB(GarvoLixDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        GarvoLixDeeplinkHandler garvoLixDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Only kinds 0 and 1 are matched explicitly. Every other kind ends in
        // dispatchPayWebDeepLink.
        switch (i) {
            case 0:
                GarvoLixDeeplinkHandler.dispatchAppInviteLegacy(garvoLixDeeplinkHandler, str);
                return;
            case 1:
                GarvoLixDeeplinkHandler.dispatchBackup(garvoLixDeeplinkHandler, str);
                return;
            default:
                GarvoLixDeeplinkHandler.dispatchPayWebDeepLink(garvoLixDeeplinkHandler, str);
                return;
        }
    }
}
