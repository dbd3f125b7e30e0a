package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.FeedAudioItem;
import com.squareup.picasso.Picasso;

/** Today card holder of FeedAudioItem; the item lands in BaseViewHolder.item on bind. */
public final class FeedAudioViewHolder extends BaseViewHolder<FeedAudioItem> {
    public final Picasso picasso;

    public FeedAudioViewHolder(ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_feed_audio, presenter);
        this.picasso = picasso;
    }
}
