/*
 * Value row for a section banner in the track list. The adapter's diff treats two banners as the
 * same row only when equals holds, so changing any field replaces the row rather than updating it.
 */
package trackadapter;

import java.util.Objects;

import app.dravovio.config.DravoVioListSectionConfig;

/** A section banner: its title, subtitle and image, shown with the section's colour config. */
public final class BannerItem implements TrackListAdapter.Item {
    public final String title;
    public final String subtitle;
    public final String image;
    public final DravoVioListSectionConfig config;

    public BannerItem(String title, String subtitle, String image, DravoVioListSectionConfig config) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.config = config;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BannerItem)) {
            return false;
        }
        BannerItem other = (BannerItem) o;
        // The config must be the very same object, not just an equal one. It is left out of
        // hashCode, so banners that differ only by config share a hash yet are unequal.
        return Objects.equals(title, other.title) && Objects.equals(subtitle, other.subtitle)
                && Objects.equals(image, other.image) && config == other.config;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle, image);
    }
}
