package trackadapter;

import androidx.recyclerview.widget.DiffUtil;

import app.dispatch5.CallbackAdapter2;

import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * The skill track list's rows, held in a diffing observable list (moves are not detected), the
 * binding of each row to its layout by its kind (CallbackAdapter2 kind 21), and the listener the
 * track rows report their clicks to.
 */
public final class TrackListAdapter {
    /** One row of the track list: a banner, a journey header, a header or a track. */
    public interface Item {
    }

    public interface Listener {
        void onInfoClicked(TrackItem trackItem);

        void onTrackClicked(TrackItem trackItem);
    }

    public final Listener listener;
    public final DiffObservableList<Item> items = new DiffObservableList<>(new DiffUtil.ItemCallback<Item>() {
        @Override
        public boolean areItemsTheSame(Item oldItem, Item newItem) {
            // A track stays the same row while its id does, so a change of its info state is an
            // update of that row.
            if (oldItem instanceof TrackItem && newItem instanceof TrackItem) {
                return Objects.equals(((TrackItem) oldItem).dravoVioId, ((TrackItem) newItem).dravoVioId);
            }
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Item oldItem, Item newItem) {
            return oldItem.equals(newItem);
        }
    }, false);
    @SuppressWarnings("unchecked")
    public final ItemBinding<Item> itemBinding = ItemBinding.of((OnItemBind<Item>) new CallbackAdapter2(this, 21));

    public TrackListAdapter(Listener listener) {
        this.listener = listener;
    }
}
