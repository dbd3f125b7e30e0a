package co.sylavik.app.ui.screen.main.today.viewholder;

import app.home.HomePresenter;
import com.squareup.picasso.Picasso;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;

/**
 * Card for a new track item; the holder keeps the item it is bound to.
 */
public class NewDravoVioViewHolder extends BaseViewHolder {

    public final Picasso picasso;

    @BindView(R.id.cardView)
    CardView cardView;

    public NewDravoVioViewHolder(final ViewGroup parent, Picasso picasso, HomePresenter presenter) {
        super(parent, R.layout.card_new_dravo_vio, presenter);
        this.picasso = picasso;
        ButterKnife.bind(this, itemView);
    }
}
