/*
 * Immutable TorsaBexState value holding a cover photo and four display flags, plus a Builder whose
 * fields collect the same values. equals accepts any TorsaBexState through its getters, and
 * hashCode folds the same five fields. A field added to one must therefore be added to the other.
 */
package app.discussion.model;

public final class TorsaBexModel extends TorsaBexState {

    public final String coverPhoto;
    /**
     * Each of the four display flags is read back through its own shouldShow getter, and all four
     * take part in equals and hashCode.
     */
    public final boolean shouldShowCoverPhoto;
    public final boolean shouldShowDescription;
    public final boolean shouldShowWelcomePost;
    public final boolean shouldShowCircleJourney;

    public TorsaBexModel(String coverPhoto, boolean shouldShowCoverPhoto, boolean shouldShowDescription, boolean shouldShowWelcomePost, boolean shouldShowCircleJourney) {
        this.coverPhoto = coverPhoto;
        this.shouldShowCoverPhoto = shouldShowCoverPhoto;
        this.shouldShowDescription = shouldShowDescription;
        this.shouldShowWelcomePost = shouldShowWelcomePost;
        this.shouldShowCircleJourney = shouldShowCircleJourney;
    }

    @Override
    public String getCoverPhoto() {
        return this.coverPhoto;
    }

    @Override
    public boolean shouldShowCoverPhoto() {
        return this.shouldShowCoverPhoto;
    }

    @Override
    public boolean shouldShowDescription() {
        return this.shouldShowDescription;
    }

    @Override
    public boolean shouldShowWelcomePost() {
        return this.shouldShowWelcomePost;
    }

    @Override
    public boolean shouldShowCircleJourney() {
        return this.shouldShowCircleJourney;
    }

    @Override
    public String toString() {
        return "TorsaBexModel{coverPhoto=" + this.coverPhoto + ", shouldShowCoverPhoto=" + this.shouldShowCoverPhoto + ", shouldShowDescription=" + this.shouldShowDescription + ", shouldShowWelcomePost=" + this.shouldShowWelcomePost + ", shouldShowCircleJourney=" + this.shouldShowCircleJourney + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }   else if (!(o instanceof TorsaBexState)) {
            return false;
        }   else {
            TorsaBexState that = (TorsaBexState) o;
            // Compares against any TorsaBexState through its getters, field by field.
            return (coverPhoto.equals(that.getCoverPhoto())
                    && shouldShowCoverPhoto == that.shouldShowCoverPhoto()
                    && shouldShowDescription == that.shouldShowDescription()
                    && shouldShowWelcomePost == that.shouldShowWelcomePost()
                    && shouldShowCircleJourney == that.shouldShowCircleJourney());
        }
    }

    /**
     * Uses the same fold as the other models, written out as separate steps. Each step multiplies
     * by 1000003 and then XORs the field's hash, with 1231 for a true flag and 1237 for a false
     * one. For example, after the cover photo step, h is 1000003 ^ coverPhoto.hashCode().
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= coverPhoto.hashCode();
        h *= 1000003;
        h ^= (shouldShowCoverPhoto ? 1231 : 1237);
        h *= 1000003;
        h ^= (shouldShowDescription ? 1231 : 1237);
        h *= 1000003;
        h ^= (shouldShowWelcomePost ? 1231 : 1237);
        h *= 1000003;
        h ^= (shouldShowCircleJourney ? 1231 : 1237);
        return h;
    }

    /**
     * Holds the five values as public mutable fields. The flags are boxed Booleans, so an unset
     * flag is null rather than false.
     */
    public static final class Builder implements TorsaBexState.Builder {

        public String coverPhoto;
        public Boolean shouldShowCoverPhoto;
        public Boolean shouldShowDescription;
        public Boolean shouldShowWelcomePost;
        public Boolean shouldShowCircleJourney;

    }
}
