package co.sylavik.app.ui.screen.main.today.viewholder;

import app.dispatch2.LorviTroPresenter;
import app.home.HomePresenter;
import app.storage2.UserStorage;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import com.squareup.picasso.Picasso;
import home.items.CardData;
import home.items.LifecycleCardItem;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a lifecycle card of the big card type. A click on the card lets the presenter show
 * the card's result (showResult).
 */
public class BigCardViewHolder extends BaseViewHolder {

    public final Picasso picasso;

    public final LorviTroPresenter lorviTroPresenter;

    public final ChallengePictureProvider challengePictureStore;

    public final UserStorage userStorage;

    @BindView(R.id.cardView)
    CardView cardView;

    public BigCardViewHolder(final ViewGroup parent, Picasso picasso, LorviTroPresenter lorviTroPresenter, ChallengePictureProvider challengePictureStore, UserStorage userStorage, HomePresenter presenter) {
        super(parent, R.layout.card_big_card, presenter);
        this.picasso = picasso;
        this.lorviTroPresenter = lorviTroPresenter;
        this.challengePictureStore = challengePictureStore;
        this.userStorage = userStorage;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        final LifecycleCardItem item = (LifecycleCardItem) obj;
        super.bind(item);
        // A click on the card lets the presenter show the card's result, as for the other lifecycle cards.
        cardView.setOnClickListener(view -> presenter.showResult(item));
    }
}
