package co.sylavik.app.deeplink.handler;

import callbacks.Consumer2;

// Forwards a deeplink string to the handler method selected by kind.
public final class GarvoLixDeeplinkConsumerC implements Consumer2 {

    public final GarvoLixDeeplinkHandler handler;
    public final int kind;

    public GarvoLixDeeplinkConsumerC(GarvoLixDeeplinkHandler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        GarvoLixDeeplinkHandler garvoLixDeeplinkHandler = this.handler;
        String str = (String) obj;
        // Kind 1 calls dispatchAppInviteLegacy2, not the dispatchAppInviteLegacy used by kind 0 of
        // GarvoLixDeeplinkConsumerB. Every value other than 0 and 1 goes to dispatchDeepLink.
        switch (i) {
            case 0:
                GarvoLixDeeplinkHandler.dispatchPay(garvoLixDeeplinkHandler, str);
                return;
            case 1:
                GarvoLixDeeplinkHandler.dispatchAppInviteLegacy2(garvoLixDeeplinkHandler, str);
                return;
            default:
                GarvoLixDeeplinkHandler.dispatchDeepLink(garvoLixDeeplinkHandler, str);
                return;
        }
    }
}
