/*
 * Handles long presses on a sectioned image grid shown by RitualImageDialog. A press on a header
 * does nothing, and a press on a locked image goes to the dialog's listener. Any other press makes
 * the pressed image the single selected one and stores its path in the dialog's selectedImageId.
 * It converts between adapter positions, which count section headers, and indexes into the flat
 * item list, in both directions, so that each changed item can be redrawn.
 */
package co.sylavik.app.ui.dialogs;

import android.util.SparseArray;
import android.view.View;

import java.util.List;

import app.recycler.sections.SectionAdapter;
import model.RitualImage;
import ui.recycler.RecyclerClickListener;

public final class RitualImageItemClickListener implements RecyclerClickListener.OnItemClickCallback {
    /**
     * Flat list of RitualImage without headers, indexed by the wrapped position that
     * toWrappedPosition returns.
     */
    public final List items;
    public final RitualImageDialog dialog;

    public RitualImageItemClickListener(RitualImageDialog dialog, List dataList) {
        this.dialog = dialog;
        this.items = dataList;
    }

    /**
     * Short clicks are ignored, so selection happens only through a long press.
     */
    @Override
    public final void onItemClick(int position, View v) {
    }

    @Override
    public final void onItemLongClick(int position, View v) {
        // sectionStarts holds the adapter positions of headers, which have no item behind them.
        if (!this.dialog.sectionStarts.contains(position)) {
            // Removes the header offset, turning the adapter position into an index into items.
            int absolutePosition = this.dialog.sectionedAdapter.toWrappedPosition(position);
            if (((RitualImage) this.items.get(absolutePosition)).locked) {
                this.dialog.listener.onLockedImageClicked();
                return;
            }
            this.dialog.selectedImageId = ((RitualImage) this.items.get(absolutePosition)).path;
            // Clears every other selected image, so at most one stays selected once this method
            // returns.
            for (int x = 0; x < this.items.size(); x++) {
                if (((RitualImage) this.items.get(x)).selected && x != absolutePosition) {
                    ((RitualImage) this.items.get(x)).selected = false;
                    int currentSectionId = 0;
                    int sectionOffset = 0;
                    // Count the section headers placed before this item to get its adapter position
                    while (true) {
                        SparseArray<SectionAdapter.Section> sparseArray = this.dialog.sectionedAdapter.sections;
                        // Relies on sectionId growing with index across the array. For example,
                        // with sections starting at items 0 and 3, item 4 passes both checks, so
                        // its offset is 2 and it is redrawn at adapter position 6.
                        if (currentSectionId >= sparseArray.size() || sparseArray.valueAt(currentSectionId).sectionId > x) {
                            break;
                        }
                        sectionOffset++;
                        currentSectionId++;
                    }
                    this.dialog.sectionedAdapter.notifyItemChanged(sectionOffset + x);
                }
            }
            // A repeated long press on the already selected image skips the redraw, but
            // selectedImageId has still been reassigned above.
            if (!((RitualImage) this.items.get(absolutePosition)).selected) {
                ((RitualImage) this.items.get(absolutePosition)).selected = true;
                int currentSectionId2 = 0;
                int sectionOffset2 = 0;
                while (true) {
                    SparseArray<SectionAdapter.Section> sparseArray2 = this.dialog.sectionedAdapter.sections;
                    // Performs the same header count as above, this time for the pressed item.
                    if (currentSectionId2 < sparseArray2.size() && sparseArray2.valueAt(currentSectionId2).sectionId <= absolutePosition) {
                        sectionOffset2++;
                        currentSectionId2++;
                    } else {
                        break;
                    }
                }
                this.dialog.sectionedAdapter.notifyItemChanged(sectionOffset2 + absolutePosition);
            }
        }
    }
}
