/*
 * Card view holder for an item in the today list, inflated from card_alarm_head by BaseViewHolder
 * together with the presenter. bind makes the title, text and button visible and sends taps on the
 * button or the whole card through one DispatchClickListener tagged 15. startAnimation staggers
 * those three views from a given offset. animateOutInProgress first removes both click listeners,
 * then plays the congratulation reveal.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import app.ui.dialogs.DispatchClickListener;
import app.today2.TodayAnimatorListener;
import app.home.HomePresenter;
import home.items.AlarmHeadItem;
import home.items.CardData;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

public class AlarmHeadViewHolder extends BaseViewHolder {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardText)
    TextView cardText;

    @BindView(R.id.cardButton)
    Button cardButton;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.revealCongrat)
    View revealCongrat;

    @BindView(R.id.cardCongratImageView)
    ImageView cardCongratImageView;

    @BindView(R.id.cardCongratText)
    TextView cardCongratText;


    public AlarmHeadViewHolder(final ViewGroup parent, HomePresenter presenter) {
        super(parent, R.layout.card_alarm_head, presenter);
        // Binds the fields against itemView, which the super constructor inflates from the layout.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void startAnimation(int offset) {
        // The delays step by 200 from offset; with offset 100 the title, text and button get 300,
        // 500 and 700.
        BaseViewHolder.animateView(cardTitle, offset + 200, null);
        BaseViewHolder.animateView(cardText, offset + 400, null);
        BaseViewHolder.animateView(cardButton, offset + 600, null);
    }

    @Override
    public void animateOutInProgress(final TodayAnimatorListener todayAnimatorListener) {
        // Clearing both listeners first means taps during the reveal are no longer dispatched;
        // bind sets them again.
        cardButton.setOnClickListener(null);
        cardView.setOnClickListener(null);
        playRevealCongrat(revealCongrat, todayAnimatorListener, cardCongratImageView, cardCongratText);
    }

    @Override
    public void bind(final CardData obj) {
        // The cast throws ClassCastException if obj is not an AlarmHeadItem.
        super.bind((AlarmHeadItem) obj);
        // Restores visibility in case hideContent ran earlier on this holder.
        showContent();
        // One listener serves both the button and the card, so either tap dispatches the same tag
        // 15.
        DispatchClickListener dismissClickListener = new DispatchClickListener(this, 15);
        cardButton.setOnClickListener(dismissClickListener);
        cardView.setOnClickListener(dismissClickListener);
    }

    @Override
    public void hideContent() {
        super.hideContent();
        // INVISIBLE keeps each view's layout space, so the card keeps its size while hidden.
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
