/*
 * Supplies span sizes for a SectionAdapter's grid; SectionAdapter's constructor installs it on the
 * RecyclerView's GridLayoutManager.
 */
package app.recycler.sections;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final SectionAdapter owner;
    /**
     * The span count is read on every call, so a later change to the grid's column count also
     * applies to headers.
     */
    public final GridLayoutManager layoutManager;

    public SectionSpanSizeLookup(SectionAdapter owner, GridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Section headers take layoutManager.getSpanCount() spans; every wrapped item takes exactly one span.
        return owner.isSectionPosition(position) ? layoutManager.getSpanCount() : 1;
    }

}
