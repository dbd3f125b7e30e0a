package dorrero;

import members.MembersData;

/**
 * One page of a feed's members: how many there are in total, and the avatars and invite CTA to
 * show.
 */
public final class MembersPage {
    public final int count;
    public final MembersData data;

    public MembersPage(int count, MembersData data) {
        this.count = count;
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public MembersData getData() {
        return data;
    }
}
