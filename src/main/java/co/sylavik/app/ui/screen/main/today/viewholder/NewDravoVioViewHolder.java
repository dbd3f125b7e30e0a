/*
 * Shows a card for a DataItem with the item's title, and opens a switch screen when tapped. The
 * constructor binds the card view and title. bind casts the item and sets the title. It also
 * installs a click lambda that builds an Intent carrying the card's data and row id, and starts
 * the activity for a result on the Activity found from the view's context.
 */
package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import com.squareup.picasso.Picasso;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.switchjourney.SwitchJourneyActivity;
import app.ui.touch.PassThroughTouchView;
import home.items.CardData;
import home.items.DataItem;

/**
 * Card for a new track item; the holder keeps the item it is bound to. A tap asks whether to
 * switch to the card's track (SwitchJourneyActivity, whose answer MainActivity reads as 31).
 */
public class NewDravoVioViewHolder extends BaseViewHolder {

    public final Picasso picasso;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    public NewDravoVioViewHolder(final ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_new_dravo_vio, presenter);
        this.picasso = picasso;
        // Must follow the super constructor, which supplies itemView, for the @BindView fields to
        // be filled.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        // A CardData that is not a DataItem throws a ClassCastException here, before the title is
        // set.
        super.bind((DataItem) obj);
        final DataItem item = (DataItem) obj;
        // A null data falls back to an empty title, so a recycled holder never keeps the previous
        // item's text.
        cardTitle.setText(item.data != null ? item.data.getTitle() : "");
        // The lambda captures this bind's item, and a later bind replaces the listener, so a tap
        // always uses the item currently shown.
        cardView.setOnClickListener(view -> {
            // The result has to return to an Activity, so the Activity is looked up from the
            // view's context rather than the context being used directly.
            Activity activity = PassThroughTouchView.findActivity(view.getContext());
            Intent intent = new Intent(activity, SwitchJourneyActivity.class);
            // The extras are read by these keys: the card's data is sent as trackId and its row id
            // as cardId.
            intent.putExtra("trackId", item.card.getData());
            intent.putExtra("cardId", item.card.getRowId());
            // The result comes back to that Activity's onActivityResult with request code 31.
            activity.startActivityForResult(intent, 31);
        });
    }
}
