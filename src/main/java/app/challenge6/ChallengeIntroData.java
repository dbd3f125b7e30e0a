/*
 * Immutable value holding the text, goal, image and colours for a challenge intro, exposed through
 * the ChallengeIntroContent accessors. equals accepts any ChallengeIntroContent and compares
 * through its accessors, so another implementation holding equal values counts as equal. hashCode
 * folds the same eight fields in the same order, which keeps it consistent with equals.
 */
package app.challenge6;

import co.sylavik.shared.data.LordeRen;

import java.util.Optional;

public final class ChallengeIntroData extends ChallengeIntroContent {
    public final String title;
    public final String description;
    public final String whyDescription;
    public final Optional<String> goalDescription;
    public final LordeRen goal;
    public final String imageUrl;
    public final String backgroundColor;
    public final String ctaColor;

    /**
     * Takes every value as given, with no null checks. toString copes with nulls, but equals and
     * hashCode call methods on each field, so every field must be non-null, goalDescription
     * included. Use Optional.empty rather than null for an absent goal description.
     */
    public ChallengeIntroData(String title, String description, String whyDescription, Optional<String> goalDescription, LordeRen goal, String imageUrl, String backgroundColor, String ctaColor) {
        this.title = title;
        this.description = description;
        this.whyDescription = whyDescription;
        this.goalDescription = goalDescription;
        this.goal = goal;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.ctaColor = ctaColor;
    }


    @Override
    public String title() {
        return this.title;
    }

    @Override
    public String description() {
        return this.description;
    }

    @Override
    public String whyDescription() {
        return this.whyDescription;
    }

    @Override
    public LordeRen goal() {
        return this.goal;
    }

    @Override
    public Optional<String> goalDescription() {
        return this.goalDescription;
    }

    @Override
    public String imageUrl() {
        return this.imageUrl;
    }

    @Override
    public String backgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public String ctaColor() {
        return this.ctaColor;
    }

    @Override
    public String toString() {
        return "ChallengeIntroData{title=" + this.title + ", description=" + this.description + ", whyDescription=" + this.whyDescription + ", goalDescription=" + this.goalDescription + ", goal=" + this.goal + ", imageUrl=" + this.imageUrl + ", backgroundColor=" + this.backgroundColor + ", ctaColor=" + this.ctaColor + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ChallengeIntroContent) {
            ChallengeIntroContent that = (ChallengeIntroContent) o;
            // Fields are compared in declaration order, and the first mismatch ends the check.
            return this.title.equals(that.title()) && this.description.equals(that.description()) && this.whyDescription.equals(that.whyDescription()) && this.goalDescription.equals(that.goalDescription()) && this.goal.equals(that.goal()) && this.imageUrl.equals(that.imageUrl()) && this.backgroundColor.equals(that.backgroundColor()) && this.ctaColor.equals(that.ctaColor());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs the running value with the next field's hash and multiplies by 1000003;
        // int overflow simply wraps. Adding or removing a field here needs the same change in
        // equals.
        return ((((((((((((((this.title.hashCode() ^ 1000003) * 1000003) ^ this.description.hashCode()) * 1000003) ^ this.whyDescription.hashCode()) * 1000003) ^ this.goalDescription.hashCode()) * 1000003) ^ this.goal.hashCode()) * 1000003) ^ this.imageUrl.hashCode()) * 1000003) ^ this.backgroundColor.hashCode()) * 1000003) ^ this.ctaColor.hashCode();
    }
}
