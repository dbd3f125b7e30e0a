/*
 * Binds one reminder card in the Today list and drives its animations and clicks. bind() takes a
 * ReminderItem's SkillLevel, fills the text with the user's display name, colours the card from
 * the skill's colour, and chooses the button label and listener by whether the item has a
 * reminder. animateOutInProgress() removes the card's listeners and plays the congrat reveal; the
 * next bind() sets the listeners again and hides the congrat views. showReminderDialog() opens a
 * ReminderDialog that uses this holder's reminderInteractor.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import app.ui.dialogs.ClickDispatcher;
import app.ui.dialogs.DialogClickHandler;
import app.ui.dialogs.DispatchClickListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.dialogs.ReminderDialog;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.shared.data.SkillLevel;

import app.animation2.DurationFormatter;
import app.animation2.MonthNames;

import app.ui.util.ColorUtils;

import app.dispatch5.CallbackAdapter2;

import app.storage2.UserStorage;

import home.items.CardData;
import home.items.ReminderItem;

import app.today2.TodayAnimatorListener;

import app.home.HomePresenter;

public class ReminderViewHolder extends BaseSkillLevelViewHolder {
    public static final int DEFAULT_OFFSET = 0;

    @BindView(R.id.cardTitle)
    TextView cardTitle;
    @BindView(R.id.cardText)
    TextView cardText;
    @BindView(R.id.cardButton)
    Button cardButton;
    @BindView(R.id.cardContentContainer)
    View cardContentContainer;
    @BindView(R.id.revealCongrat)
    View revealCongrat;
    @BindView(R.id.cardCongratImageView)
    ImageView cardCongratImageView;
    @BindView(R.id.cardCongratText)
    TextView cardCongratText;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.cardReminder)
    ImageButton cardReminder;
    public final UserStorage userProfile;
    public final DurationFormatter reminderInteractor;


    public ReminderViewHolder(ViewGroup parent, HomePresenter presenter, UserStorage userProfile, DurationFormatter reminderInteractor) {
        super(parent, R.layout.card_reminder, presenter);
        this.userProfile = userProfile;
        this.reminderInteractor = reminderInteractor;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void startAnimation(int textStyleId) {
        // The three views get growing delay arguments built from textStyleId, so with textStyleId
        // 50 the title, text and button get 250, 450 and 650.
        BaseViewHolder.animateView(cardTitle, 200 + textStyleId, null);
        BaseViewHolder.animateView(cardText, 400 + textStyleId, null);
        BaseViewHolder.animateView(cardButton, 600 + textStyleId, null);
    }

    @Override
    public final void animateOutInProgress(TodayAnimatorListener todayAnimatorListener) {
        // All three listeners are cleared before the congrat animation, so taps on the finished card
        // do nothing.
        cardView.setOnClickListener(null);
        cardButton.setOnClickListener(null);
        cardReminder.setOnClickListener(null);
        playRevealCongrat(revealCongrat, todayAnimatorListener, cardCongratImageView, cardCongratText);
    }

    @Override
    public final void bind(CardData item) {
        // The cast throws ClassCastException if the adapter sends any other CardData to this
        // holder.
        final ReminderItem reminderItem = (ReminderItem) item;
        bindSkillLevel(reminderItem);
        showContent();

        final SkillLevel skillLevel = reminderItem.skillLevel;
        // DEFAULT_OFFSET (0) is passed with the skill's colour string, and the result colours the
        // container, the new label and, through the contrast choice below, the button text.
        int titleColor = ColorUtils.parseColor(DEFAULT_OFFSET, skillLevel.getSkill().getColor());

        ViewUtils.setBackgroundColor(titleColor, cardContentContainer);
        newLabel.setTextColor(titleColor);

        String content = skillLevel.getContent();
        // A null content becomes an empty string. String.replace swaps every "{{NAME}}", so "Hi
        // {{NAME}}, {{NAME}}" with display name D becomes "Hi D, D".
        content = content != null ? content.replace("{{NAME}}", userProfile.getDisplayName()) : "";
        cardText.setText(content);

        // Unlike the content, the congrat text is not null-checked before the replace.
        String congratText = MonthNames.getCongratText(cardCongratText.getContext())
                .replace("{{NAME}}", userProfile.getDisplayName());
        cardCongratText.setText(congratText);
        // One ClickDispatcher is shared by the card and, when there is no reminder, the button, so
        // both taps go to the same handler.
        ClickDispatcher clickListener = new ClickDispatcher(this, 23);
        // With a reminder, the bell is fully opaque and the button completes; without one it reads
        // "why" and the bell is dimmed to 0.4.
        if (reminderItem.reminder != null) {
            cardReminder.setAlpha(1f);
            cardButton.setText(R.string.reminder_card_button_complete);
            cardButton.setOnClickListener(new DialogClickHandler(this, 20));
        } else {
            cardButton.setText(R.string.reminder_card_button_why);
            cardButton.setOnClickListener(clickListener);
            cardReminder.setAlpha(0.4f);
        }

        // bind() sets all three listeners again because animateOutInProgress() cleared them on the
        // view being reused.
        cardReminder.setOnClickListener(new DispatchClickListener(this, 18));

        // getContrastColor is given titleColor and the two candidates, black at 54% and white at
        // 87%, and its result becomes the button's text colour.
        cardButton.setTextColor(
                ColorUtils.getContrastColor(titleColor,
                        ContextCompat.getColor(cardButton.getContext(), R.color.black_54pc),
                        ContextCompat.getColor(cardButton.getContext(), R.color.white_87pc)));
        cardView.setOnClickListener(clickListener);

        // Reset congrat
        revealCongrat.setVisibility(View.INVISIBLE);
        cardCongratImageView.setVisibility(View.INVISIBLE);
        cardCongratText.setVisibility(View.INVISIBLE);
    }

    public static void showReminderDialog(ReminderViewHolder holder) {
        // The dialog takes its context from the holder's cardView, so the holder must still be
        // bound when this is called.
        ReminderDialog reminderDialog = new ReminderDialog(holder.cardView.getContext(), holder.reminderInteractor);
        // The listener is set before show(), so it is in place before the dialog can report
        // anything.
        reminderDialog.listener = new CallbackAdapter2(holder, 22);
        reminderDialog.show();
    }

    @Override
    public final void hideContent() {
        super.hideContent();
        cardTitle.setVisibility(View.INVISIBLE);
        cardText.setVisibility(View.INVISIBLE);
        cardButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showContent() {
        super.showContent();
        cardTitle.setVisibility(View.VISIBLE);
        cardText.setVisibility(View.VISIBLE);
        cardButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isExpandable() {
        // All three capabilities return true for every reminder card, whatever its data.
        return true;
    }

    @Override
    public final boolean isDismissible() {
        return true;
    }

    @Override
    public final boolean isSwipeable() {
        return true;
    }
}
