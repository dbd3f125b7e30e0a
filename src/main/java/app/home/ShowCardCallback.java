/*
 * View action that shows a ritual item's source id, casting the view it receives to HomeView.
 */
package app.home;

import home.items.CurrentRitualItem;
import mvp.BasePresenter;
import mvp.View2;

public final class ShowCardCallback implements BasePresenter.ViewAction {
    public final int kind;
    public final CurrentRitualItem info;

    public ShowCardCallback(CurrentRitualItem currentRitualItem, int n) {
        this.kind = n;
        this.info = currentRitualItem;
    }

    @Override
    public final void run(View2 view) {
        CurrentRitualItem currentRitualItem = this.info;
        // Both branches make the same call, so the kind has no effect: every kind shows the source
        // id.
        switch (this.kind) {
            case 0:
                ((HomeView) view).showId(currentRitualItem.source.getId());
                return;
            default:
                ((HomeView) view).showId(currentRitualItem.source.getId());
                return;
        }
    }
}
