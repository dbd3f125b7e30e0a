/*
 * View action that works on one ritual item and casts the view it receives to HomeView.
 */
package app.home;

import home.items.CurrentRitualItem;
import mvp.BasePresenter;
import mvp.View2;

public final class CardViewCallback implements BasePresenter.ViewAction {
    public final int kind;
    public final CurrentRitualItem info;

    public CardViewCallback(CurrentRitualItem currentRitualItem, int n) {
        this.kind = n;
        this.info = currentRitualItem;
    }

    @Override
    public final void run(View2 view) {
        CurrentRitualItem currentRitualItem = this.info;
        // Kind 0 shows only the item's source id; every other kind opens the whole item.
        switch (this.kind) {
            case 0:
                ((HomeView) view).showId(currentRitualItem.source.getId());
                return;
            default:
                ((HomeView) view).openItem(currentRitualItem);
                return;
        }
    }
}
