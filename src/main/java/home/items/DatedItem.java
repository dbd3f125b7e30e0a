/*
 * Base class for home items that carry a timestamp. It adds the time to ItemBase's dismissable
 * flag and includes it in equals.
 */
package home.items;

import org.joda.time.DateTime;

public abstract class DatedItem extends ItemBase {

    public final DateTime time;

    public DatedItem(DateTime time, boolean dismissable) {
        super(dismissable);
        this.time = time;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        if (!super.equals(other)) return false;
        DatedItem that = (DatedItem) other;
        // This comparison handles null, so two items that both have a null time match.
        return time != null ? time.equals(that.time) : that.time == null;
    }

    public DateTime getTime() {
        return time;
    }
}
