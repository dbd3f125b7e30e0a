package home.items;

import java.util.Objects;

import members.MembersState;

import org.joda.time.DateTime;

/**
 * The stats card of the live challenge the user takes part in: the challenge's image, colors and
 * name, the day of the challenge, how many members completed it and how many are on it, and the
 * members to show.
 */
public final class ProgressItem extends DatedItem {
    public final String avatarUrl;
    public final String ctaColor;
    public final String color;
    public final String challengeName;
    public final String id;
    public final int completedCount;
    public final int inProgressCount;
    public final int day;
    public final MembersState membersData;

    public ProgressItem(DateTime createdAt, String avatarUrl, String ctaColor, String color, String challengeName,
                        String id, int completedCount, int inProgressCount, int day, MembersState membersData) {
        super(createdAt, false);
        this.avatarUrl = avatarUrl;
        this.ctaColor = ctaColor;
        this.color = color;
        this.challengeName = challengeName;
        this.id = id;
        this.completedCount = completedCount;
        this.inProgressCount = inProgressCount;
        this.day = day;
        this.membersData = membersData;
    }

    /** The challenge's main color, as a color string. */
    public String colorPrimary() {
        return color;
    }

    /** The challenge's darker (call to action) color, as a color string. */
    public String colorPrimaryDark() {
        return ctaColor;
    }

    @Override
    public String getKey() {
        return "ProgressItem_" + id;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) return false;
        ProgressItem that = (ProgressItem) o;
        return completedCount == that.completedCount && inProgressCount == that.inProgressCount && day == that.day
                && Objects.equals(avatarUrl, that.avatarUrl) && Objects.equals(ctaColor, that.ctaColor)
                && Objects.equals(color, that.color) && Objects.equals(challengeName, that.challengeName)
                && Objects.equals(id, that.id) && Objects.equals(membersData, that.membersData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id, completedCount, inProgressCount, day);
    }
}
