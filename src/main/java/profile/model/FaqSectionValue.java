/*
 * Immutable value for the FAQ row, holding only a title; type() from the FaqSection base reports
 * FAQ.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class FaqSectionValue extends ProfileSection.FaqSection {
    public final String title;

    public FaqSectionValue(String title) {
        this.title = title;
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
        if (obj instanceof ProfileSection.FaqSection) {
            ProfileSection.FaqSection that = (ProfileSection.FaqSection) obj;
            // Any FaqSection with an equal title counts as equal; a null title here throws
            // NullPointerException.
            return this.title.equals(that.getTitle());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // The hash is 1000003 XOR the title's hash, consistent with equals comparing the title
        // alone.
        h$ ^= this.title.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "Faq{"
                + "title="
                + this.title
                + "}";
    }
}
