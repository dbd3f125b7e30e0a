package holders;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.TriReminderItem;


/** Today card holder of TriReminderItem; the item lands in BaseViewHolder.item on bind. */
public final class TriReminderViewHolder extends BaseViewHolder<TriReminderItem> {

    public TriReminderViewHolder(ViewGroup parent, HomePresenter presenter) {
        super(parent, R.layout.card_tri_reminder, presenter);
    }
}
