/*
 * View holder for a group's contents row. It hosts a nested RecyclerView with its own entries
 * adapter, which the outer adapter refills on each bind.
 */
package app.challenge;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.challenge.ChallengeListAdapter.ChallengeClickListener;

import app.util.support.BindingViewHolder;

import databinding.LayoutChallengeListGroupContentsBinding;

import androidx.recyclerview.widget.LinearSnapHelper;

public final class GroupContentsViewHolder extends BindingViewHolder<LayoutChallengeListGroupContentsBinding> {

    public ChallengeEntriesAdapter adapter;

    public GroupContentsViewHolder(Picasso picasso, ChallengeClickListener clickListener, LayoutChallengeListGroupContentsBinding binding) {
        super(binding);

        RecyclerView recyclerView = binding.recyclerView;
        // Makes the nested list settle with the nearest item centered after a scroll.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);

        // Created once per holder and reused across binds; only its entries are replaced.
        adapter = new ChallengeEntriesAdapter(picasso, clickListener);
        recyclerView.setAdapter(adapter);
    }
}
