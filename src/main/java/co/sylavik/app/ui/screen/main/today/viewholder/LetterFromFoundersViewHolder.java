package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import app.storage2.UserStorage;
import app.ui.dialogs.DialogClickHandler;
import home.items.LifecycleCardItem;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a lifecycle card with no layout of its own (the letter from the founders). A click on
 * the card lets the presenter show the card's result.
 */
public class LetterFromFoundersViewHolder extends BaseViewHolder<LifecycleCardItem> {

    @BindView(R.id.cardView)
    CardView cardView;

    public final UserStorage userStorage;

    public LetterFromFoundersViewHolder(ViewGroup parent, UserStorage userStorage, HomePresenter presenter) {
        super(parent, R.layout.card_letter_from_founders, presenter);
        this.userStorage = userStorage;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(LifecycleCardItem item) {
        super.bind(item);
        cardView.setOnClickListener(new DialogClickHandler(this, 18));
    }
}
