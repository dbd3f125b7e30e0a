/*
 * Shows a sphere subscribers card whose title, text and button can be hidden and shown again, with
 * one click listener on both the button and the card. bind calls showContent each time, so a
 * reused holder that hideContent left hidden shows its content for the new item.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import app.storage2.UserStorage;
import app.ui.dialogs.DispatchClickListener;
import home.items.CardData;
import home.items.SphereSubscribersItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a SphereSubscribersItem. A click on the button or the card hands the item to the
 * presenter (showBanner).
 */
public class SphereSubscribersViewHolder extends BaseViewHolder {

    public final UserStorage userStorage;

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardText)
    TextView cardText;

    @BindView(R.id.cardButton)
    Button cardButton;

    @BindView(R.id.cardView)
    CardView cardView;

    public SphereSubscribersViewHolder(final ViewGroup parent, UserStorage userStorage, HomePresenter presenter) {
        super(parent, R.layout.card_sphere_subscribers, presenter);
        this.userStorage = userStorage;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        // The cast throws ClassCastException for any other CardData, before the base binding sees
        // the item.
        super.bind((SphereSubscribersItem) obj);
        showContent();
        // One listener for the button and the whole card, so both clicks run the same action.
        DispatchClickListener clickListener = new DispatchClickListener(this, 19);
        cardButton.setOnClickListener(clickListener);
        cardView.setOnClickListener(clickListener);
    }

    @Override
    public void hideContent() {
        super.hideContent();
        // INVISIBLE rather than GONE keeps each view's space, so the card keeps its size while
        // hidden.
        cardTitle.setVisibility(View.INVISIBLE);
        cardText.setVisibility(View.INVISIBLE);
        cardButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        // The base content is shown first, then this card's title, text and button.
        super.showContent();
        cardTitle.setVisibility(View.VISIBLE);
        cardText.setVisibility(View.VISIBLE);
        cardButton.setVisibility(View.VISIBLE);
    }
}
