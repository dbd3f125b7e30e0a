package app.ui.dialogs2;

import app.promo.TimerBubbleCallbacks;

/**
 * Ties offer loading to the timed bubble: load when it is shown, cancel when it is hidden, and
 * open the ritual (or the offer) when it is tapped.
 */
public final class BubbleActionListener implements TimerBubbleCallbacks {
    public final MainFabController controller;

    public BubbleActionListener(MainFabController mainFabController) {
        this.controller = mainFabController;
    }

    @Override
    public final void onHidden() {
        this.controller.bubblePresenter.clearHints();
    }

    @Override
    public final void onShown() {
        this.controller.bubblePresenter.loadOffer();
    }

    @Override
    public final void onTapBubble() {
        this.controller.bubblePresenter.openRitual();
    }

    @Override
    public final void hideBubble() {
        this.controller.hideBubble();
    }
}
