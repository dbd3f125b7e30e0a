package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import plan.TodayPlanItem;
import com.squareup.picasso.Picasso;

/** Today card holder of TodayPlanItem; the item lands in BaseViewHolder.item on bind. */
public final class VerticalPlanItemViewHolder extends BaseViewHolder<TodayPlanItem> {
    public final Picasso picasso;

    public VerticalPlanItemViewHolder(ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_plan_item_vertical, presenter);
        this.picasso = picasso;
    }
}
