/*
 * A value object for a coaching context: both fields are set once and returned unchanged by the
 * overridden accessors.
 */
package coaching;

import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import java.util.Objects;

/**
 * The coaching context of one series: its uid and name, either of which may be null.
 */
public final class DefaultCoachingContext extends CoachingContext {
    private final String garviDexUid;
    private final String garviDexName;

    public DefaultCoachingContext(String garviDexUid, String garviDexName) {
        this.garviDexUid = garviDexUid;
        this.garviDexName = garviDexName;
    }

    @Override
    public String garviDexUid() {
        return garviDexUid;
    }

    @Override
    public String garviDexName() {
        return garviDexName;
    }

    /**
     * This compares against any CoachingContext through its accessors, not only this class, and
     * Objects.equals treats two null uids or two null names as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CoachingContext)) return false;
        CoachingContext that = (CoachingContext) o;
        return Objects.equals(garviDexUid, that.garviDexUid())
                && Objects.equals(garviDexName, that.garviDexName());
    }

    @Override
    public int hashCode() {
        // This hashes the same two fields that equals compares, and it accepts nulls.
        return Objects.hash(garviDexUid, garviDexName);
    }

    @Override
    public String toString() {
        return "CoachingContext{garviDexUid=" + garviDexUid + ", garviDexName=" + garviDexName + "}";
    }
}
