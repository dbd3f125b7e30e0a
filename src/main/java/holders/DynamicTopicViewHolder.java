/*
 * Holds a today card row for the card_dynamic_topic layout. The layout id and the presenter go to
 * BaseViewHolder, and the given Picasso and NowSource are kept as public final fields for the
 * binding code to read.
 */
package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.DynamicTopicItem;
import com.squareup.picasso.Picasso;
import app.datetime.NowSource;

/** Today card holder of DynamicTopicItem; the item lands in BaseViewHolder.item on bind. */
public final class DynamicTopicViewHolder extends BaseViewHolder<DynamicTopicItem> {
    public final Picasso picasso;
    public final NowSource nowSource;

    public DynamicTopicViewHolder(ViewGroup parent, Picasso picasso, NowSource nowSource, HomePresenter presenter) {
        // Java runs the super call first, so picasso and nowSource are still null while the
        // BaseViewHolder constructor runs.
        super(parent, R.layout.card_dynamic_topic, presenter);
        this.picasso = picasso;
        this.nowSource = nowSource;
    }
}
