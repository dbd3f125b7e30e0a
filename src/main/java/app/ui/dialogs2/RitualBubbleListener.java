/*
 * Reacts to a tap on the ritual bubble by hiding it and dismissing its ritual through the
 * controller's bubble presenter.
 */
package app.ui.dialogs2;

import co.sylavik.app.ui.views.RitualBubble;

public final class RitualBubbleListener implements RitualBubble.OnBubbleClickListener {
    public final MainFabController presenter;

    public RitualBubbleListener(MainFabController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBubbleClick() {
        MainFabController presenter = this.presenter;
        // A tap while no bubble is current is ignored.
        if (presenter.currentBubble != null) {
            presenter.hideRitualBubble(false);
            presenter.bubblePresenter.dismissRitual(presenter.currentBubble);
        }
    }
}
