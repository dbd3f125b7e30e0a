/*
 * Value row for a header in the track list, compared field by field with null-safe equality.
 */
package trackadapter;

import java.util.Objects;

/** A header row: its title, subtitle and image. */
public final class HeaderItem implements TrackListAdapter.Item {
    public final String title;
    public final String subtitle;
    public final String image;

    public HeaderItem(String title, String subtitle, String image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderItem)) {
            return false;
        }
        HeaderItem other = (HeaderItem) o;
        // Equal headers count as the same row in the adapter's diff, so changing any of the three
        // strings replaces the row rather than updating it.
        return Objects.equals(title, other.title) && Objects.equals(subtitle, other.subtitle)
                && Objects.equals(image, other.image);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal headers always have equal
        // hashes.
        return Objects.hash(title, subtitle, image);
    }
}
