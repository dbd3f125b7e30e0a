package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import app.storage2.UserStorage;
import home.items.CardData;
import home.items.LifecycleCardItem;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a lifecycle card of the sphere bulletin type. A click on the card lets the presenter
 * show the card's result (showResult).
 */
public class SphereBulletinViewHolder extends BaseViewHolder {

    public final UserStorage userStorage;

    @BindView(R.id.cardView)
    CardView cardView;

    public SphereBulletinViewHolder(final ViewGroup parent, UserStorage userStorage, HomePresenter presenter) {
        super(parent, R.layout.card_sphere_bulletin, presenter);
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
