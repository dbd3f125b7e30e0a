/*
 * The adapter keeps its own list of TrainingDataItem, replaced wholesale by setItems, which
 * redraws every row. Each bound row shows the item's name and subtitle and reports taps on that
 * item to the listener given at construction.
 */
package co.sylavik.app.ui.screen.selecttraining;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import co.sylavik.app.R;
import databinding.RowTrainingBinding;
import onboarding.trainingdata.TrainingDataItem;

/**
 * The trainings of SelectTrainingActivity, one row_training row each (name and subtitle); a tapped
 * row is handed to the listener.
 */
public final class SelectTrainingAdapter extends RecyclerView.Adapter<SelectTrainingAdapter.Holder> {
    public interface Listener {
        void onTrainingClicked(TrainingDataItem item);
    }

    public final Listener listener;
    public final List<TrainingDataItem> items = new ArrayList<>();

    public SelectTrainingAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * The contents are copied into the adapter's own list, so later changes to the caller's list
     * are not seen; a null argument throws from addAll.
     */
    public void setItems(List<TrainingDataItem> trainings) {
        items.clear();
        items.addAll(trainings);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is used only to inflate the row; Holder looks its views up by id.
        return new Holder(RowTrainingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TrainingDataItem item = items.get(position);
        holder.title.setText(item.getName());
        holder.subtitle.setText(item.getSubtitle());
        // The click captures the bound item itself, and each rebind replaces the listener, so a
        // tap reports whatever the row currently shows.
        holder.itemView.setOnClickListener(v -> listener.onTrainingClicked(item));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.trainingTitle);
            subtitle = view.findViewById(R.id.trainingSubtitle);
        }
    }
}
