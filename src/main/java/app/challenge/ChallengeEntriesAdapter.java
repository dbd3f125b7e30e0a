/*
 * Shows one tile per challenge entry in a RecyclerView. The owner replaces `entries` and notifies;
 * `getItemCount` reads the list's size. `onCreateViewHolder` inflates a tile binding for each new
 * row, and `onBindViewHolder` fills in the title and sends the tap to the shared click listener.
 */
package app.challenge;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.support.BindingViewHolder;

import challenge.model.ChallengeEntry;

import co.thefab.mind.R;

import co.sylavik.shared.data.DravoVio;

import com.google.common.collect.ImmutableList;
import com.squareup.picasso.Picasso;

import databinding.LayoutChallengeListChallengeTileBinding;

/**
 * The nested list of one challenge group: a tile per entry. The owner swaps entries and notifies.
 */
public final class ChallengeEntriesAdapter extends RecyclerView.Adapter<BindingViewHolder<LayoutChallengeListChallengeTileBinding>> {
    public final Picasso picasso;
    public final ChallengeListAdapter.ChallengeClickListener clickListener;
    /**
     * Starts as an empty list, so the adapter shows no tiles until the owner assigns entries and
     * notifies.
     */
    public ImmutableList<ChallengeEntry> entries = ImmutableList.of();

    public ChallengeEntriesAdapter(Picasso picasso, ChallengeListAdapter.ChallengeClickListener clickListener) {
        this.picasso = picasso;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    @Override
    public final BindingViewHolder<LayoutChallengeListChallengeTileBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToParent` is false because RecyclerView adds the row view to the parent itself;
        // passing true would add it twice.
        LayoutChallengeListChallengeTileBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_challenge_list_challenge_tile, parent, false, null);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public final void onBindViewHolder(BindingViewHolder<LayoutChallengeListChallengeTileBinding> holder, int position) {
        // A tile shows its challenge's title; a tap selects the challenge.
        DravoVio challenge = entries.get(position).dravoVio();
        holder.binding.titleText.setText(challenge.getTitle());
        // The lambda captures this bind's challenge, so a recycled holder taps through to the
        // entry it was last bound to, not an earlier one.
        holder.binding.getRoot().setOnClickListener(view -> clickListener.showSelectedChallenge(challenge));
        // Applies the binding at once, so the row is measured with its new title before layout
        // rather than on the next frame.
        holder.binding.executePendingBindings();
    }
}
