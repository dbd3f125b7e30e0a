/*
 * Feedback action whose only field is always false, because the constructor takes no argument.
 */
package profile2;

import profile2.ProfileAction.FeedbackAction;

public final class ShowFeedback extends FeedbackAction {
    public final boolean shouldOverwriteIsPremium;

    public ShowFeedback() {
        this.shouldOverwriteIsPremium = false;
    }

    @Override
    public boolean isShouldOverwriteIsPremium() {
        return this.shouldOverwriteIsPremium;
    }

    /**
     * Equal to any FeedbackAction that reports the same flag, so every ShowFeedback equals every
     * other.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeedbackAction) || this.shouldOverwriteIsPremium != ((FeedbackAction) obj).isShouldOverwriteIsPremium()) {
            return false;
        }
        return true;
    }

    /**
     * 1237 is the hash Java gives to false, so all instances share the hash 1237 ^ 1000003.
     */
    @Override
    public int hashCode() {
        return (this.shouldOverwriteIsPremium ? 1231 : 1237) ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowFeedback{shouldOverwriteIsPremium=");
        sb.append(this.shouldOverwriteIsPremium);
        sb.append("}");
        return sb.toString();
    }
}
