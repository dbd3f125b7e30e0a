/*
 * Immutable members state made of a required list of avatar URLs and an optional call-to-action.
 * It is equal to any MembersState with the same avatars and CTA.
 */
package members;

import com.google.common.collect.ImmutableList;

public final class MembersData extends MembersState {
    public final ImmutableList<String> avatars;
    public final MembersCta ctaData;

    /**
     * Accepts only MembersCtaData, while the field and getter expose the broader MembersCta. A
     * null ctaData is allowed and stands for a state with no call-to-action.
     */
    public MembersData(ImmutableList<String> avatars, MembersCtaData ctaData) {
        if (avatars == null) {
            throw new NullPointerException("Null avatars");
        }
        this.avatars = avatars;
        this.ctaData = ctaData;
    }

    @Override
    public final ImmutableList<String> getAvatars() {
        return avatars;
    }

    @Override
    public final MembersCta getCtaData() {
        return ctaData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MembersState) {
            MembersState that = (MembersState) o;
            // Null-safe on ctaData. When present, it compares through MembersCta.equals, which
            // also requires the same CTA class.
            return this.avatars.equals(that.getAvatars()) && (this.ctaData == null ? that.getCtaData() == null : this.ctaData.equals(that.getCtaData()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= avatars.hashCode();
        h *= 1000003;
        // Mixed with 1000003 like the other value classes, and a missing CTA adds 0.
        h ^= (ctaData == null) ? 0 : ctaData.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "MembersData{" + "avatars=" + avatars + ", ctaData=" + ctaData + "}";
    }
}
