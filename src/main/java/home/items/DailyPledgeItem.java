/*
 * Wraps a discussion post as a home card keyed by the post's id, with equality and hash based on
 * the post itself.
 */
package home.items;

import app.discussion.model.PostModel;

import java.util.Objects;

public final class DailyPledgeItem extends CardData {

    public final PostModel pledge;

    public DailyPledgeItem(PostModel post) {
        this.pledge = post;
    }

    @Override
    public final String getKey() {
        return "DailyPledge_" + pledge.getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DailyPledgeItem)) return false;
        if (!super.equals(o)) return false;
        DailyPledgeItem that = (DailyPledgeItem) o;
        return Objects.equals(pledge, that.pledge);
    }

    @Override
    public final int hashCode() {
        // The post alone supplies the hash, which matches the single field compared in equals.
        return pledge.hashCode();
    }
}
