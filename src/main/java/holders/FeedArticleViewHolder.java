package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.FeedArticleItem;
import com.squareup.picasso.Picasso;

/** Today card holder of FeedArticleItem; the item lands in BaseViewHolder.item on bind. */
public final class FeedArticleViewHolder extends BaseViewHolder<FeedArticleItem> {
    public final Picasso picasso;

    public FeedArticleViewHolder(ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_feed_article, presenter);
        this.picasso = picasso;
    }
}
