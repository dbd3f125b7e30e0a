package feed;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.BedtimeItem;
import com.squareup.picasso.Picasso;

/** Today card holder of BedtimeItem; the item lands in BaseViewHolder.item on bind. */
public final class BedtimeCardViewHolder extends BaseViewHolder<BedtimeItem> {
    public final Picasso picasso;

    public BedtimeCardViewHolder(ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_bedtime, presenter);
        this.picasso = picasso;
    }
}
