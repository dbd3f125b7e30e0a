/*
 * Value row for a journey header, where title and subtitle (either may be null) decide both
 * equality and hash.
 */
package trackadapter;

import java.util.Objects;

/** A journey header row: its title and subtitle. */
public final class JourneyItem implements TrackListAdapter.Item {
    public final String title;
    public final String subtitle;

    public JourneyItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JourneyItem)) {
            return false;
        }
        JourneyItem other = (JourneyItem) o;
        // Objects.equals treats two null titles as equal, so a header without a title still
        // matches its rebuilt copy and the diff keeps the row.
        return Objects.equals(title, other.title) && Objects.equals(subtitle, other.subtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle);
    }
}
