/*
 * A view holder that passes R.layout.card_code_feed_item, the parent and the home presenter to
 * BaseViewHolder. It keeps the FeedItemFactory it is given in a final field for use after
 * construction.
 */
package codefeed;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.CodeFeedItem;
import app.feed3.FeedItemFactory;

/** Today card holder of CodeFeedItem; the item lands in BaseViewHolder.item on bind. */
public final class CodeFeedItemViewHolder extends BaseViewHolder<CodeFeedItem> {
    public final FeedItemFactory feedItemFactory;

    public CodeFeedItemViewHolder(ViewGroup parent, HomePresenter presenter, FeedItemFactory feedItemFactory) {
        super(parent, R.layout.card_code_feed_item, presenter);
        this.feedItemFactory = feedItemFactory;
    }
}
