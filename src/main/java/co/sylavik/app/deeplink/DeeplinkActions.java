package co.sylavik.app.deeplink;

import app.dispatch2.LorviTroView;
import app.lorvitro.LorviTroItem;
import mvp.BasePresenter;
import mvp.View2;

/**
 * Kind 2: once the current play session is known, the ritual player shows the reward of the item's
 * prompt input; an item without an input shows nothing.
 */
public final class DeeplinkActions implements BasePresenter.ViewAction {
    public final LorviTroItem item;
    public final int kind;

    public DeeplinkActions(LorviTroItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        if (item.ritualInput != null) {
            ((LorviTroView) view).showPlayReward(item.ritualInput);
        }
    }
}
