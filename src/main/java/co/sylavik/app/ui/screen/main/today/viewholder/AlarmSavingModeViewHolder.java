/*
 * Full-width card view holder for the saving-mode item in the today list, inflated from
 * card_alarm_saving_mode with the presenter. bind shows the title, text and button and routes taps
 * on the button or card through one ClickDispatcher tagged 21. startAnimation staggers the three
 * views by 200 steps from the offset. isSavingMode and isFullSpan both return true.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import app.ui.dialogs.ClickDispatcher;
import app.home.HomePresenter;
import home.items.AlarmSavingModeItem;
import home.items.CardData;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

public class AlarmSavingModeViewHolder extends BaseViewHolder {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardText)
    TextView cardText;

    @BindView(R.id.cardButton)
    Button cardButton;

    @BindView(R.id.cardView)
    CardView cardView;

    public AlarmSavingModeViewHolder(final ViewGroup parent, HomePresenter HomePresenter) {
        super(parent, R.layout.card_alarm_saving_mode, HomePresenter);
        // Binds the fields against itemView, which the super constructor has inflated.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void startAnimation(int offset) {
        // With offset 0 the title, text and button get delays 200, 400 and 600.
        BaseViewHolder.animateView(cardTitle, offset + 200, null);
        BaseViewHolder.animateView(cardText, offset + 400, null);
        BaseViewHolder.animateView(cardButton, offset + 600, null);
    }

    @Override
    public boolean isFullSpan() {
        // Always true, so this card takes the full span of the list.
        return true;
    }

    @Override
    public void bind(final CardData obj) {
        // The cast throws ClassCastException for any other item type.
        super.bind((AlarmSavingModeItem) obj);
        showContent();

        // One listener is shared by the button and the card, so both dispatch tag 21.
        ClickDispatcher clickListener = new ClickDispatcher(this, 21);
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

    @Override
    public boolean isSavingMode() {
        return true;
    }
}
