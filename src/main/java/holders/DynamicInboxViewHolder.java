package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.DynamicInboxItem;
import com.squareup.picasso.Picasso;

/** Today card holder of DynamicInboxItem; the item lands in BaseViewHolder.item on bind. */
public final class DynamicInboxViewHolder extends BaseViewHolder<DynamicInboxItem> {
    public final Picasso picasso;

    public DynamicInboxViewHolder(ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_dynamic_inbox, presenter);
        this.picasso = picasso;
    }
}
