package co.sylavik.app.ui.screen.main.today.viewholder;

import app.animation2.DurationFormatter;
import app.home.HomePresenter;
import app.ui.dialogs.ViewClickHandler;
import com.squareup.picasso.Picasso;
import home.items.CardData;
import home.items.RitualItem;

import android.view.ViewGroup;
import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;

/**
 * Card for a RitualItem: the ritual's title and start time on a card. bindRitual binds an item to a holder from
 * outside the adapter.
 */
public class RitualViewHolder extends BaseViewHolder {

    public final Picasso picasso;

    public final DurationFormatter reminderScheduler;

    @BindView(R.id.cardTitle)
    TextView cardTitle;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.cardTime)
    TextView cardTime;

    public RitualViewHolder(final ViewGroup parent, Picasso picasso, HomePresenter presenter, DurationFormatter reminderScheduler) {
        super(parent, R.layout.card_ritual, presenter);
        this.picasso = picasso;
        this.reminderScheduler = reminderScheduler;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final CardData obj) {
        final RitualItem item = (RitualItem) obj;
        super.bind(item);
        cardTitle.setText(item.title);
        // The ritual's next start, in the device's time format; none for a ritual without one.
        cardTime.setText(item.startTime == null ? ""
                : android.text.format.DateFormat.getTimeFormat(itemView.getContext()).format(item.startTime.toDate()));
        cardView.setOnClickListener(new ViewClickHandler(this, 21));
    }

    /** A tap on the card opens the bound ritual's screen; without an item it does nothing. */
    public void onRitualClicked() {
        if (item == null) {
            return;
        }
        Context context = itemView.getContext();
        context.startActivity(DrariDorActivity.createIntent(context, ((RitualItem) item).ritual.getId(), false, false));
    }

    public static void bindRitual(RitualViewHolder holder, RitualItem item) {
        holder.bind(item);
    }
}
