package clicks;

import android.view.View;

import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import home.items.TodayEditorialBigCardsItem;

/**
 * Click listener chosen by kind. Kind 4: the action button of an editorial big-card collection
 * opens the collection's section through the holder's presenter, as the small-card collection's
 * more button does.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public ClickAction(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // The holder is an EditorialBigCardViewHolder; its presenter is BaseViewHolder's.
                BaseViewHolder holder = (BaseViewHolder) target;
                TodayEditorialBigCardsItem cardsItem = (TodayEditorialBigCardsItem) item;
                holder.presenter.showPlanItem(cardsItem.content);
                return;
            }
            default:
                throw new IllegalStateException("ClickAction kind " + kind + " is not written");
        }
    }
}
