package app.ritual.bubble;

import app.cyvonia.ActionDispatcher;
import callbacks.Consumer2;
import home.items.TimedOfferItemBase;

/**
 * Mode 0 launches with the offer's getDeeplink() value, and other modes hand the offer to the view.
 * Both cast value to TimedOfferItemBase.
 */
public final class RitualDeeplinkCallback implements Consumer2 {
    public final int switchingField;
    public final RitualBubblePresenterImpl presenter;

    public RitualDeeplinkCallback(RitualBubblePresenterImpl presenter, int switchingField) {
        this.switchingField = switchingField;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        switch(this.switchingField) {
            case 0:
                this.presenter.deeplinkLauncher.launchDeeplink(((TimedOfferItemBase) value).getDeeplink());
                return;
            default:
                this.presenter.runOnView(new ActionDispatcher(((TimedOfferItemBase) value), 22));
                return;
        }
    }
}
