/*
 * Immutable value for the feedback row, carrying only a title; type() from the FeedbackSection
 * base reports FEEDBACK.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class FeedbackSectionValue extends ProfileSection.FeedbackSection {
    public final String title;

    public FeedbackSectionValue(String title) {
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
        if (obj instanceof ProfileSection.FeedbackSection) {
            ProfileSection.FeedbackSection that = (ProfileSection.FeedbackSection) obj;
            // Matches any FeedbackSection implementation by title; the title is dereferenced, so
            // it must be non-null.
            return this.title.equals(that.getTitle());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // 1 times 1000003, XOR the title's hash, so equal titles give equal hashes, as equals
        // requires.
        h$ ^= this.title.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "Feedback{"
                + "title="
                + this.title
                + "}";
    }
}
