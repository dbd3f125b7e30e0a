/*
 * Immutable value for the profile's about row, holding a required title and an optional image.
 * equals accepts any AboutSection implementation, and hashCode folds the title and then the image
 * with the 1000003 multiplier, so equal values hash alike.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class AboutSectionValue extends ProfileSection.AboutSection {
    public final String image;
    public final String title;

    public AboutSectionValue(String title, String image) {
        this.title = title;
        this.image = image;
    }

    @Override
    public final String getImage() {
        return this.image;
    }

    @NonNull
    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfileSection.AboutSection) {
            ProfileSection.AboutSection that = (ProfileSection.AboutSection) obj;
            // The title is dereferenced, so it must be non-null; the image compares null-safely,
            // and two null images count as equal.
            return this.title.equals(that.getTitle()) && (this.image == null ? that.getImage() == null : this.image.equals(that.getImage()));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.title.hashCode();
        h$ *= 1000003;
        // A null image contributes 0, matching the null branch in equals.
        h$ ^= this.image == null ? 0 : this.image.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "About{"
                + "title="
                + this.title
                + ", "
                + "image="
                + this.image
                + "}";
    }
}
