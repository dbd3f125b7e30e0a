/*
 * List adapter that shows each ChallengeCardState as an icon row. Picasso loads a picture from the
 * state's title, the expanded flag sets the checked mark, and a lock appears for items that are
 * enabled but not selected. The constructor records whether any item is enabled. interleave may
 * then reorder the shared item list once, before the list is displayed. While the enabled field is
 * false, every row bound is disabled.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import challenge.card.ChallengeCardState;

import co.thefab.mind.R;
import co.sylavik.app.ui.views.IconView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HabitIconAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Set by the first interleave call, so later calls leave the order as it is.
     */
    public boolean interleaved;
    public boolean enabled;
    public final Picasso picasso;
    /**
     * True when at least one item had enabled set at construction. It is not recomputed if the
     * list changes later.
     */
    public final boolean hasCheckedItem;
    /**
     * Same list object the caller passed in. interleave clears and refills it in place, so the
     * caller's list takes the new order too.
     */
    public final List<ChallengeCardState> items;

    public static final class IconViewHolder {
        public IconView icon;
        public ImageView lockIcon;
        public FrameLayout rootView;
    }

    public HabitIconAdapter(FragmentActivity activity, Picasso picasso, ArrayList arrayList) {
        this.enabled = true;
        this.context = activity;
        this.picasso = picasso;
        this.items = arrayList;
        // Scans every item with no early exit. The result is true if any single item is enabled.
        boolean z = false;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((ChallengeCardState) next).enabled) {
                z = true;
            }
        }
        this.hasCheckedItem = z;
    }

    // Runs once: reorders the items so that blocks of `interval` other items and enabled items alternate.
    public final void interleave(int interval) {
        if (!this.interleaved) {
            this.interleaved = true;
            List<ChallengeCardState> items = this.items;
            // Size is captured before clearing, so the refill produces exactly as many entries as
            // before.
            int size = items.size();
            ArrayList<ChallengeCardState> otherItems = new ArrayList<>();
            for (ChallengeCardState item : items) {
                if (!item.enabled) {
                    otherItems.add(item);
                }
            }
            ArrayList<ChallengeCardState> enabledItems = new ArrayList<>();
            for (ChallengeCardState item : items) {
                if (item.enabled) {
                    enabledItems.add(item);
                }
            }
            items.clear();
            int otherIndex = 0;
            int enabledIndex = 0;
            for (int position = 0; position < size; position++) {
                // interval must be positive because it divides position. Position p takes an
                // enabled item when p falls in an odd block (p / interval is odd) or the other
                // items have run out, provided enabled items remain; otherwise it takes the next
                // other item. Example with interval 2, other items O1-O3 and enabled items E1-E3:
                // positions 0 and 1 give O1 and O2, positions 2 and 3 give E1 and E2, position 4
                // gives O3, and position 5 finds the others exhausted and gives E3.
                if ((position >= interval && position / interval % 2 != 0 || otherIndex >= otherItems.size()) && enabledIndex < enabledItems.size()) {
                    items.add(enabledItems.get(enabledIndex));
                    enabledIndex++;
                } else {
                    items.add(otherItems.get(otherIndex));
                    otherIndex++;
                }
            }
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The id is the position, so ids follow the current order rather than the item itself.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        IconViewHolder iconViewHolder;
        // A fresh row is inflated and its child views are cached in a holder. A recycled row
        // reuses the holder stored in its tag.
        if (view == null) {
            iconViewHolder = new IconViewHolder();
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.row_habit_icon, viewGroup, false);
            iconViewHolder.rootView = (FrameLayout) frameLayout.findViewById(R.id.rootView);
            iconViewHolder.lockIcon = (ImageView) frameLayout.findViewById(R.id.lock);
            iconViewHolder.icon = (IconView) frameLayout.findViewById(R.id.icon);
            frameLayout.setTag(iconViewHolder);
            view = frameLayout;
        } else {
            iconViewHolder = (IconViewHolder) view.getTag();
        }
        ChallengeCardState challengeCardState = this.items.get(i);
        boolean z = this.enabled;
        com.squareup.picasso.RequestCreator request = this.picasso.load(challengeCardState.title);
        // Tagging with the icon's context groups this request with the others from that context,
        // so Picasso can pause or cancel them together.
        request.tag(iconViewHolder.icon.getContext());
        request.fit();
        // The icon's current drawable is the placeholder, so a recycled row keeps showing its
        // previous picture until the new one loads.
        request.placeholder(iconViewHolder.icon.getDrawable());
        request.into(iconViewHolder.icon, null);
        iconViewHolder.icon.setChecked(challengeCardState.expanded);
        // 0 and 8 are View.VISIBLE and View.GONE. The lock is shown only for enabled items that
        // are not selected.
        if (challengeCardState.enabled && !challengeCardState.selected) {
            iconViewHolder.lockIcon.setVisibility(0);
        } else {
            iconViewHolder.lockIcon.setVisibility(8);
        }
        // This path only ever disables the row and never sets it enabled.
        if (!z) {
            iconViewHolder.rootView.setEnabled(false);
        }
        return view;
    }
}
