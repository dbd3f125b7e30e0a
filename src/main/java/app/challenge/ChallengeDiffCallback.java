/*
 * Tells RecyclerView's DiffUtil how two ChallengeRows snapshots differ. Both snapshots use the
 * adapter's flat layout: an optional host card, then a title row and a contents row for each
 * group. Positions map back to view types and groups through ChallengeRows. A row's identity is
 * its group index. Content equality checks the group name for title rows and the entry list for
 * contents rows.
 */
package app.challenge;

import androidx.recyclerview.widget.DiffUtil;

import challenge.model.ChallengeGroup;

import java.util.List;

public final class ChallengeDiffCallback extends DiffUtil.Callback {
    public final ChallengeRows oldRows;
    public final ChallengeRows newRows;

    public ChallengeDiffCallback(ChallengeRows oldItems, ChallengeRows newItems) {
        this.oldRows = oldItems;
        this.newRows = newItems;
    }

    @Override
    public final int getOldListSize() {
        // Two rows per group plus one for the host card. For example, three groups with a host
        // give 3 * 2 + 1 = 7, the same count the adapter's getItemCount returns.
        return oldRows.entries.size() * 2 + (oldRows.hasHost() ? 1 : 0);
    }

    @Override
    public final int getNewListSize() {
        return newRows.entries.size() * 2 + (newRows.hasHost() ? 1 : 0);
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int oldViewType = oldRows.getViewType(oldItemPosition);
        int newViewType = newRows.getViewType(newItemPosition);
        // Rows of different kinds are never the same item. This also keeps the switch below from
        // comparing a host card with a group row.
        if (oldViewType != newViewType) {
            return false;
        }
        boolean same;
        switch (oldViewType) {
            case ChallengeRows.TYPE_HOST_CARD:
                same = true;
                break;
            case ChallengeRows.TYPE_GROUP_TITLE:
            case ChallengeRows.TYPE_GROUP_CONTENTS:
                ChallengeRows.GroupIndex oldIndex =
                        ChallengeRows.GroupIndex.fromPosition(oldItemPosition, oldRows.hasHost());
                ChallengeRows.GroupIndex newIndex =
                        ChallengeRows.GroupIndex.fromPosition(newItemPosition, newRows.hasHost());
                // Identity is the group's index, not its name. A renamed group at the same index
                // stays the same item, and groups that swap places are compared by content rather
                // than detected as moves.
                same = oldIndex.getIndex() == newIndex.getIndex();
                break;
            default:
                throw new IllegalStateException("Unhandled type");
        }
        return same;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        boolean same;
        // Only the old row's type is read. DiffUtil calls this only for pairs that areItemsTheSame
        // accepted, and those pairs share a view type.
        switch (oldRows.getViewType(oldItemPosition)) {
            case ChallengeRows.TYPE_HOST_CARD:
                same = true;
                break;
            case ChallengeRows.TYPE_GROUP_TITLE:
                ChallengeGroup oldGroup1 = (ChallengeGroup) oldRows.getItem(oldItemPosition);
                ChallengeGroup newGroup1 = (ChallengeGroup) newRows.getItem(newItemPosition);
                same = oldGroup1.name().equals(newGroup1.name());
                break;
            case ChallengeRows.TYPE_GROUP_CONTENTS:
                ChallengeGroup oldGroup2 = (ChallengeGroup) oldRows.getItem(oldItemPosition);
                ChallengeGroup newGroup2 = (ChallengeGroup) newRows.getItem(newItemPosition);
                List oldEntries = oldGroup2.entries();
                List newEntries = newGroup2.entries();
                // Entry order matters. The lists must hold equal entries in the same order.
                same = oldEntries.equals(newEntries);
                break;
            default:
                throw new IllegalStateException("Unhandled type");
        }
        return same;
    }
}
