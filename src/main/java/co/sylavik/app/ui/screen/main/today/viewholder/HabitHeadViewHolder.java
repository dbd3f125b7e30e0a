package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import home.items.CardData;
import home.items.HabitHeadItem;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a HabitHeadItem, the head of the habit cards; it has no action of its own.
 */
public class HabitHeadViewHolder extends BaseViewHolder {

    @BindView(R.id.cardView)
    CardView cardView;

    public HabitHeadViewHolder(final ViewGroup parent, HomePresenter presenter) {
        super(parent, R.layout.card_habit_head, presenter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        final HabitHeadItem item = (HabitHeadItem) obj;
        super.bind(item);
    }
}
