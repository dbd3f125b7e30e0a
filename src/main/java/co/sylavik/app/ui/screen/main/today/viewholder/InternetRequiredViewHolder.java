package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import app.ui.dialogs.ViewClickHandler;
import home.items.CardData;
import home.items.InternetRequiredItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for an InternetRequiredItem, shown while the today content needs a connection. A click on
 * the button or the card hands the item to the presenter (showSaved).
 */
public class InternetRequiredViewHolder extends BaseViewHolder {

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardText)
    TextView cardText;

    @BindView(R.id.cardButton)
    Button cardButton;

    @BindView(R.id.cardView)
    CardView cardView;

    public InternetRequiredViewHolder(final ViewGroup parent, HomePresenter presenter) {
        super(parent, R.layout.card_internet_required, presenter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        super.bind((InternetRequiredItem) obj);
        showContent();
        // One listener for the button and the whole card, so both clicks run the same action.
        ViewClickHandler clickListener = new ViewClickHandler(this, 19);
        cardButton.setOnClickListener(clickListener);
        cardView.setOnClickListener(clickListener);
    }

    @Override
    public void hideContent() {
        super.hideContent();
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
