package viewcommands;

import app.home.HomeView;
import home.items.RitualCardItem;
import mvp.BasePresenter;
import mvp.View2;

/** Kind 29: a ritual card of the today feed is opened by the home view with its card data. */
public final class ItemViewCommand implements BasePresenter.ViewAction {
    public final RitualCardItem item;
    public final int kind;

    public ItemViewCommand(RitualCardItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        ((HomeView) view).showMessage(item.card.getData());
    }
}
