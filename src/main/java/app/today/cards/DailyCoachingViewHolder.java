package app.today.cards;

import android.view.ViewGroup;

import app.home.HomePresenter;
import app.interstitial4.DispatchingClickListener;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import home.items.DailyCoachingItem;

/**
 * Today card of one daily coaching; a tap on the card hands its item to the callbacks.
 */
public final class DailyCoachingViewHolder extends BaseViewHolder<DailyCoachingItem> {

    /** The card's layout, which is also its view type in the today list. */
    public static final int viewType = R.layout.card_daily_coaching;

    /** Told when a daily coaching card is tapped. */
    public interface Callbacks {
        void onDailyCoachingClicked(DailyCoachingItem item);
    }

    public final Callbacks callbacks;

    public DailyCoachingViewHolder(ViewGroup parent, HomePresenter presenter, Callbacks callbacks) {
        super(parent, viewType, presenter);
        this.callbacks = callbacks;
    }

    @Override
    public void bind(DailyCoachingItem item) {
        super.bind(item);
        itemView.setOnClickListener(new DispatchingClickListener(1, this, item));
    }
}
