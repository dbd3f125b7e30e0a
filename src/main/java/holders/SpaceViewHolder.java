package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import plan.SpaceItem;
import com.squareup.picasso.Picasso;

/** Today card holder of SpaceItem; the item lands in BaseViewHolder.item on bind. */
public final class SpaceViewHolder extends BaseViewHolder<SpaceItem> {
    public final Picasso picasso;

    public SpaceViewHolder(ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_plan_space, presenter);
        this.picasso = picasso;
    }
}
