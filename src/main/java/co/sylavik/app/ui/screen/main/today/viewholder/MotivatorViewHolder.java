/*
 * Shows a motivator card for a PlaceholderItem and routes its clicks. The constructor stores a
 * Picasso, a UserStorage and a LanguageManager, then binds the four views. bind casts the item,
 * passes it to the base holder, shows the content and installs one DialogClickHandler, built from
 * this holder and 19, on both the button and the card. hideContent and showContent run the base
 * holder's step and then switch the title, text and button together.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import app.language.LanguageManager;
import app.storage2.UserStorage;
import app.ui.dialogs.DialogClickHandler;
import com.squareup.picasso.Picasso;
import home.items.CardData;
import home.items.PlaceholderItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a motivator level (a PlaceholderItem). A click on the button or the card hands the item to the presenter
 * (showSummary).
 */
public class MotivatorViewHolder extends BaseViewHolder {

    public final Picasso picasso;

    public final UserStorage userStorage;

    /**
     * Held under the name motivatorHelper even though its type is LanguageManager.
     */
    public final LanguageManager motivatorHelper;

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardText)
    TextView cardText;

    @BindView(R.id.cardButton)
    Button cardButton;

    @BindView(R.id.cardView)
    CardView cardView;

    public MotivatorViewHolder(final ViewGroup parent, Picasso picasso, UserStorage userStorage, HomePresenter presenter, LanguageManager motivatorHelper) {
        super(parent, R.layout.card_motivator, presenter);
        this.picasso = picasso;
        this.userStorage = userStorage;
        this.motivatorHelper = motivatorHelper;
        // Runs last, after the super constructor has supplied itemView, so the @BindView fields
        // can be filled.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        // A CardData that is not a PlaceholderItem fails here with a ClassCastException.
        super.bind((PlaceholderItem) obj);
        // Makes content hidden on an earlier use of this recycled holder visible again.
        showContent();
        // One listener for the button and the whole card, so both clicks run the same action.
        DialogClickHandler clickListener = new DialogClickHandler(this, 19);
        // Each bind swaps in a new listener rather than adding one.
        cardButton.setOnClickListener(clickListener);
        cardView.setOnClickListener(clickListener);
    }

    @Override
    public void hideContent() {
        super.hideContent();
        // INVISIBLE keeps the views' layout space, so the card size stays the same while hidden.
        cardTitle.setVisibility(View.INVISIBLE);
        cardText.setVisibility(View.INVISIBLE);
        cardButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        super.showContent();
        cardTitle.setVisibility(View.VISIBLE);
        cardText.setVisibility(View.VISIBLE);
        cardButton.setVisibility(View.VISIBLE);
    }
}
