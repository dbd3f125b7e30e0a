/*
 * Immutable value form of ChallengeRows.GroupIndex, pairing a group number with whether the row is
 * that group's title. Equality reads the other side through the GroupIndex getters, so any
 * implementation holding the same pair counts as equal.
 */
package app.challenge;

public final class AutoData_ChallengeRows_GroupIndex extends ChallengeRows.GroupIndex {
    public final int index;
    public final boolean title;

    public AutoData_ChallengeRows_GroupIndex(int index, boolean title) {
        this.index = index;
        this.title = title;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final boolean isTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ChallengeRows.GroupIndex) {
            ChallengeRows.GroupIndex that = (ChallengeRows.GroupIndex) o;
            return index == that.getIndex() && title == that.isTitle();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the index, mixed with a constant, by 1000003, then XORs in 1231 or 1237 (the
        // values Boolean.hashCode uses), so equal pairs hash alike.
        return (index ^ 0xf4243) * 1000003 ^ (title ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "GroupIndex{index=" + index + ", isTitle=" + title + "}";
    }
}
