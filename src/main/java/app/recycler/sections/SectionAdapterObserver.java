/*
 * Forwards every change notification from the wrapped adapter to the SectionAdapter that owns it,
 * first recomputing whether the wrapped adapter has any items.
 */
package app.recycler.sections;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionAdapterObserver extends RecyclerView.AdapterDataObserver {

    public final SectionAdapter owner;

    public SectionAdapterObserver(SectionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // hasContent is set before notifying, so the getItemCount call that RecyclerView makes in
        // response already sees the new size. An empty wrapped adapter hides the headers too.
        owner.hasContent = owner.adapter.getItemCount() > 0;
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        owner.hasContent = owner.adapter.getItemCount() > 0;
        owner.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.hasContent = owner.adapter.getItemCount() > 0;
        owner.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.hasContent = owner.adapter.getItemCount() > 0;
        owner.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
