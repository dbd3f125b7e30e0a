/*
 * Adapts a GarvoLixDeeplinkHandler to Consumer2. The handler and an int kind are fixed at
 * construction. Each accepted value is cast to String and passed to the static dispatch method
 * chosen by kind.
 */
package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class GarvoLixDeeplinkConsumerA implements Consumer2 {

    public final GarvoLixDeeplinkHandler handler;
    public final int kind;

    public GarvoLixDeeplinkConsumerA(GarvoLixDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        GarvoLixDeeplinkHandler garvoLixDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Kinds 0 and 1 select dispatchDeepLinkLegacy and dispatchPay. Any other value, including
        // negative ones, reaches dispatchShare.
        switch (i) {
            case 0:
                GarvoLixDeeplinkHandler.dispatchDeepLinkLegacy(garvoLixDeeplinkHandler, str);
                return;
            case 1:
                GarvoLixDeeplinkHandler.dispatchPay(garvoLixDeeplinkHandler, str);
                return;
            default:
                GarvoLixDeeplinkHandler.dispatchShare(garvoLixDeeplinkHandler, str);
                return;
        }
    }
}
