/*
 * Shows the enable-alarms card in the today list and wires its clicks. The constructor binds the
 * title, text, button and card views. bind casts the item, passes it to the base holder, makes the
 * content visible and puts one ClickDispatcher, built from this holder and 22, on both the button
 * and the card. hideContent and showContent run the base holder's step first and then switch the
 * three content views together.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import app.ui.dialogs.ClickDispatcher;
import app.home.HomePresenter;
import home.items.CardData;
import home.items.EnableAlarmsItem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Full-width card for an EnableAlarmsItem, asking the user to turn alarms back on. A click on the
 * button or the card lets the presenter show its dialog.
 */
public class EnableAlarmsViewHolder extends BaseViewHolder {

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardText)
    TextView cardText;

    @BindView(R.id.cardButton)
    Button cardButton;

    @BindView(R.id.cardView)
    CardView cardView;

    public EnableAlarmsViewHolder(final ViewGroup parent, HomePresenter homePresenter) {
        super(parent, R.layout.card_enable_alarms, homePresenter);
        // Runs after the super constructor, which supplies itemView, so the four @BindView fields
        // can be filled from it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public boolean isFullSpan() {
        // None of the other holders shown here override this.
        return true;
    }

    @Override
    public void bind(final CardData obj) {
        // Any other CardData type fails here with a ClassCastException, before anything is shown
        // or wired.
        super.bind((EnableAlarmsItem) obj);
        // A recycled holder may have been hidden earlier, so the content is made visible again on
        // every bind.
        showContent();

        ClickDispatcher clickListener = new ClickDispatcher(this, 22);
        // setOnClickListener replaces the listener from a previous bind, so rebinding a recycled
        // holder never stacks listeners.
        cardButton.setOnClickListener(clickListener);
        cardView.setOnClickListener(clickListener);
    }

    @Override
    public void hideContent() {
        super.hideContent();
        // INVISIBLE rather than GONE keeps the views' space, so the card keeps its size while
        // hidden.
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
