package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import app.storage2.UserStorage;
import home.items.CardData;
import home.items.RateItem;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a RateItem (the ask to rate the app). A click on the button lets the presenter show
 * the rating offer (showOffer).
 */
public class RateViewHolder extends BaseViewHolder {

    public final UserStorage userStorage;

    @BindView(R.id.cardButton)
    Button cardButton;

    @BindView(R.id.cardView)
    CardView cardView;

    public RateViewHolder(final ViewGroup parent, UserStorage userStorage, HomePresenter presenter) {
        super(parent, R.layout.card_rate, presenter);
        this.userStorage = userStorage;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        final RateItem item = (RateItem) obj;
        super.bind(item);
        cardButton.setOnClickListener(view -> presenter.showOffer(item));
    }
}
