/*
 * Models the challenge list as flat positions: an optional host card at position 0, then two rows
 * per group, title first and contents second. getViewType and getItem both translate a position
 * through GroupIndex.fromPosition, so the adapter and the diff callback share one mapping.
 */
package app.challenge;

import challenge.model.ChallengeGroup;
import challenge.model.SydeTorConfig;

import java.util.List;

public final class ChallengeRows {
    static final int TYPE_HOST_CARD = 1;
    static final int TYPE_GROUP_TITLE = 2;
    static final int TYPE_GROUP_CONTENTS = 3;

    public final List<ChallengeGroup> entries;
    public final SydeTorConfig host;

    public ChallengeRows(List<ChallengeGroup> entries, SydeTorConfig host) {
        this.entries = entries;
        this.host = host;
    }

    public final boolean hasHost() {
        return host != null;
    }

    public final int getViewType(int position) {
        // Position 0 is the host card only when a host is set; otherwise it is the first group's
        // title.
        if (position == 0 && hasHost()) {
            return TYPE_HOST_CARD;
        }
        boolean isTitle = GroupIndex.fromPosition(position, hasHost()).isTitle();
        return isTitle ? TYPE_GROUP_TITLE : TYPE_GROUP_CONTENTS;
    }

    public final Object getItem(int position) {
        if (position == 0 && hasHost()) {
            return host;
        } else {
            // Both rows of a group return the same ChallengeGroup; the view type decides which
            // part is shown.
            return entries.get(GroupIndex.fromPosition(position, hasHost()).getIndex());
        }
    }

    public abstract static class GroupIndex {
        // Every group takes two rows after the optional host card: even offsets are titles, odd ones contents.
        public static AutoData_ChallengeRows_GroupIndex fromPosition(int position, boolean hasHost) {
            // With a host, position 4 gives (4 - 1) / 2 = 1.5, which floors to index 1 and is not
            // a title, so it is a contents row. Position 3 gives 1.0, the title of group 1.
            double pos = (position - (hasHost ? 1 : 0)) / 2.0d;
            int index = (int) Math.floor(pos);
            boolean isTitleItem = pos == index;
            return new AutoData_ChallengeRows_GroupIndex(index, isTitleItem);
        }

        public abstract int getIndex();

        public abstract boolean isTitle();
    }
}
