/*
 * Holder for a ConfigCardItem built on the card_config_card_inside layout. The presenter goes to
 * BaseViewHolder, while the Picasso and NowSource are kept in this holder's own fields.
 */
package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.ConfigCardItem;
import com.squareup.picasso.Picasso;
import app.datetime.NowSource;

/** Today card holder of ConfigCardItem; the item lands in BaseViewHolder.item on bind. */
public final class ConfigCardInsideViewHolder extends BaseViewHolder<ConfigCardItem> {
    public final Picasso picasso;
    public final NowSource nowSource;

    /**
     * Both fields are final, so every bind of this holder reuses the same two helpers.
     */
    public ConfigCardInsideViewHolder(ViewGroup parent, Picasso picasso, NowSource nowSource, HomePresenter presenter) {
        super(parent, R.layout.card_config_card_inside, presenter);
        this.picasso = picasso;
        this.nowSource = nowSource;
    }
}
