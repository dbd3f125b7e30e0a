package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import plan.StartTimeItem;
import com.squareup.picasso.Picasso;

/** Today card holder of StartTimeItem; the item lands in BaseViewHolder.item on bind. */
public final class StartTimeViewHolder extends BaseViewHolder<StartTimeItem> {
    public final Picasso picasso;

    public StartTimeViewHolder(ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_plan_start_time, presenter);
        this.picasso = picasso;
    }
}
