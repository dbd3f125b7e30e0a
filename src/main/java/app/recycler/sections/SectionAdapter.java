/*
 * Wraps another RecyclerView adapter and places section header rows at fixed outer positions. Each
 * outer position maps to a position in the wrapped adapter by subtracting the headers that come
 * before it. Headers get view type 0 and a full grid row, while wrapped view types are shifted up
 * by one and passed back down on creation. The constructor registers a SectionAdapterObserver to
 * forward the wrapped adapter's changes and installs a SectionSpanSizeLookup on the grid. The
 * observer updates the hasContent flag, and the lookup reads the sections map through
 * isSectionPosition.
 */
package app.recycler.sections;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.thefab.mind.R;
import co.sylavik.app.ui.dialogs.RitualImageDialog;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final RecyclerView.Adapter adapter;
    public final Context context;
    /**
     * Keyed by outer adapter position, and a key with a non-null entry is a header row.
     * toWrappedPosition reads each Section's position field instead of the key, so the two must
     * agree.
     */
    public final SparseArray<Section> sections =
            new SparseArray<>();
    public final int headerLayout = R.layout.ritual_image_section;
    public final int headerTextId = R.id.sectionText;
    /**
     * SectionAdapterObserver keeps this in step with the wrapped adapter. When it is false the
     * whole list, headers included, reports zero items.
     */
    public boolean hasContent = true;

    /**
     * @param adapter The base adapter for the items
     */
    public SectionAdapter(FragmentActivity context, RecyclerView recyclerView, RitualImageDialog.ImageAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
        this.adapter.registerAdapterDataObserver(new SectionAdapterObserver(this));
        GridLayoutManager layoutManager =
                (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(this, layoutManager));
    }

    public final boolean isSectionPosition(int position) {
        return sections.get(position) != null;
    }

    public final int toWrappedPosition(int position) {
        if (isSectionPosition(position)) {
            // this method should not have been called with a section position
            return -1;
        }

        // SparseArray iterates its keys in ascending order, so the loop can stop at the first
        // header past position. Example: with headers at 0 and 3 and outer position 5, both
        // headers count, offset becomes -2, and the wrapped position is 3.
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).position > position) {
                break;
            }
            offset--;
        }

        return position + offset;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (hasContent) {
            itemCount += adapter.getItemCount() + sections.size();
        }
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by header index: the first header gets
        // Integer.MAX_VALUE and the second gets one less.
        return isSectionPosition(position) ? Integer.MAX_VALUE -
                sections.indexOfKey(position) : adapter.getItemId(toWrappedPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers, and onCreateViewHolder undoes the +1 shift, so a wrapped
        // type 2 travels as 3 and comes back as 2.
        return isSectionPosition(position) ? 0 : adapter.getItemViewType(toWrappedPosition(position)) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionPosition(position)) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerText.setText(sections.get(position).title);
        } else {
            adapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View header = LayoutInflater.from(context).inflate(headerLayout, parent, false);
            return new HeaderViewHolder(header, headerTextId);
        }

        return adapter.onCreateViewHolder(parent, viewType - 1);
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView headerText;

        public HeaderViewHolder(View headerView, int headerTextId) {
            super(headerView);
            headerText = (TextView) headerView.findViewById(headerTextId);
        }
    }

    public static final class Section {
        public final int sectionId;

        public final CharSequence title;

        public int position;

        public Section(int sectionId, String title) {
            this.sectionId = sectionId;
            this.title = title;
        }
    }


}
