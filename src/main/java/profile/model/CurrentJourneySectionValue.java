/*
 * Immutable value for the profile's current-journey row. It holds a heading, a background type
 * int, the DravoVio image path, title, subtitle and progress, and whether a challenge is in
 * progress. equals accepts any CurrentJourneySection and compares every field, but sends the
 * background type through FeedTypeUtils instead of ==. toString renders that type by name through
 * StringHelper. hashCode folds the fields in the same order equals checks them.
 */
package profile.model;

import androidx.annotation.NonNull;

import app.dispatch5.FeedTypeUtils;

import util.StringHelper;

public final class CurrentJourneySectionValue extends ProfileSection.CurrentJourneySection {
    /**
     * Compared and hashed only through FeedTypeUtils, never with == or as its raw value.
     */
    public final int backgroundType;
    public final String dravoVioImagePath;
    public final String dravoVioTitle;
    public final String dravoVioSubtitle;
    public final int dravoVioProgress;
    public final String yourCurrentJourneyTitle;
    public final boolean challengeInProgress;

    /**
     * Arguments are stored as given, without checks; yourCurrentJourneyTitle, dravoVioTitle and
     * dravoVioSubtitle must be non-null, or equals and hashCode throw NullPointerException.
     */
    public CurrentJourneySectionValue(String yourCurrentJourneyTitle, int backgroundType, String dravoVioImagePath, String dravoVioTitle, String dravoVioSubtitle, int dravoVioProgress, boolean challengeInProgress) {
        this.yourCurrentJourneyTitle = yourCurrentJourneyTitle;
        this.backgroundType = backgroundType;
        this.dravoVioImagePath = dravoVioImagePath;
        this.dravoVioTitle = dravoVioTitle;
        this.dravoVioSubtitle = dravoVioSubtitle;
        this.dravoVioProgress = dravoVioProgress;
        this.challengeInProgress = challengeInProgress;
    }

    @NonNull
    @Override
    public final String getYourCurrentJourneyTitle() {
        return this.yourCurrentJourneyTitle;
    }

    @Override
    public final int getBackgroundType() {
        return this.backgroundType;
    }

    @Override
    public final String getDravoVioImagePath() {
        return this.dravoVioImagePath;
    }

    @NonNull
    @Override
    public final String getDravoVioTitle() {
        return this.dravoVioTitle;
    }

    @NonNull
    @Override
    public final String getDravoVioSubtitle() {
        return this.dravoVioSubtitle;
    }

    @Override
    public final int getDravoVioProgress() {
        return this.dravoVioProgress;
    }

    @Override
    public final boolean isChallengeInProgress() {
        return this.challengeInProgress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matching on the abstract CurrentJourneySection means another implementation holding the
        // same values also counts as equal.
        if (obj instanceof ProfileSection.CurrentJourneySection) {
            ProfileSection.CurrentJourneySection that = (ProfileSection.CurrentJourneySection) obj;
            // backgroundType is compared through FeedTypeUtils.areEqual and hashed through
            // FeedTypeUtils.hashOf, so the two helpers must stay paired. dravoVioImagePath is
            // the only nullable string; the three titles are dereferenced directly.
            return this.yourCurrentJourneyTitle.equals(that.getYourCurrentJourneyTitle()) && (FeedTypeUtils.areEqual(this.backgroundType, that.getBackgroundType())) && (this.dravoVioImagePath == null ? that.getDravoVioImagePath() == null : this.dravoVioImagePath.equals(that.getDravoVioImagePath())) && this.dravoVioTitle.equals(that.getDravoVioTitle()) && this.dravoVioSubtitle.equals(that.getDravoVioSubtitle()) && this.dravoVioProgress == that.getDravoVioProgress() && this.challengeInProgress == that.isChallengeInProgress();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in the next field, in the
        // same field order as equals; int overflow wraps, so the result stays deterministic.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.yourCurrentJourneyTitle.hashCode();
        h$ *= 1000003;
        h$ ^= FeedTypeUtils.hashOf(this.backgroundType);
        h$ *= 1000003;
        h$ ^= this.dravoVioImagePath == null ? 0 : this.dravoVioImagePath.hashCode();
        h$ *= 1000003;
        h$ ^= this.dravoVioTitle.hashCode();
        h$ *= 1000003;
        h$ ^= this.dravoVioSubtitle.hashCode();
        h$ *= 1000003;
        // Progress is XOR-ed in as its raw int, so a progress of 40 contributes exactly 40 at this
        // step.
        h$ ^= this.dravoVioProgress;
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h$ ^= this.challengeInProgress ? 1231 : 1237;
        return h$;
    }

    @Override
    public final String toString() {
        // The background type is rendered through StringHelper.backgroundTypeName rather than
        // printed as the raw int, and null strings print as "null".
        return "CurrentJourney{"
                + "yourCurrentJourneyTitle="
                + this.yourCurrentJourneyTitle
                + ", "
                + "backgroundType="
                + StringHelper.backgroundTypeName(this.backgroundType)
                + ", "
                + "dravoVioImagePath="
                + this.dravoVioImagePath
                + ", "
                + "dravoVioTitle="
                + this.dravoVioTitle
                + ", "
                + "dravoVioSubtitle="
                + this.dravoVioSubtitle
                + ", "
                + "dravoVioProgress="
                + this.dravoVioProgress
                + ", "
                + "challengeInProgress="
                + this.challengeInProgress
                + "}";
    }
}
