/*
 * Backs the all-journeys row of the profile; type() from the JourneysSection base reports
 * ALL_JOURNEYS. equals accepts any JourneysSection implementation holding the same three values,
 * and hashCode folds title, subtitle and progress in that order.
 */
package profile.model;

import androidx.annotation.NonNull;

/**
 * Immutable all-journeys row. The title and subtitle are required, and totalDravoVioProgress is
 * compared as a plain int.
 */
public final class JourneysSectionValue extends ProfileSection.JourneysSection {
    public final String title;
    public final String subtitle;
    public final int totalDravoVioProgress;

    public JourneysSectionValue(String title, String subtitle, int totalDravoVioProgress) {
        this.title = title;
        this.subtitle = subtitle;
        this.totalDravoVioProgress = totalDravoVioProgress;
    }

    @NonNull
    @Override
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final int getTotalDravoVioProgress() {
        return this.totalDravoVioProgress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfileSection.JourneysSection) {
            ProfileSection.JourneysSection that = (ProfileSection.JourneysSection) obj;
            // The string checks run first and short-circuit, so a differing title skips the
            // remaining comparisons; a null title or subtitle here throws NullPointerException.
            return this.title.equals(that.getTitle()) && this.subtitle.equals(that.getSubtitle()) && this.totalDravoVioProgress == that.getTotalDravoVioProgress();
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
        h$ ^= this.subtitle.hashCode();
        h$ *= 1000003;
        // Progress is XOR-ed in unchanged after the multiply, so a progress of 0 leaves the
        // running hash as it was after the multiply.
        h$ ^= this.totalDravoVioProgress;
        return h$;
    }

    @Override
    public final String toString() {
        // The output is labelled "Journeys", not with the class name.
        return "Journeys{"
                + "title="
                + this.title
                + ", "
                + "subtitle="
                + this.subtitle
                + ", "
                + "totalDravoVioProgress="
                + this.totalDravoVioProgress
                + "}";
    }
}
