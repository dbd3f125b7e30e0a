/*
 * Immutable ChallengeRequest holding a feed item and a dravoVio id, either of which may be null.
 * getSource answers with the dravoVioId. equals and hashCode treat a null field as equal only to
 * null and hash it as 0, and equals accepts any ChallengeRequest compared through its getters.
 */
package app.challenge6;

import challenge.Challenge;

public final class LoadParams extends SolneZoIntroPresenter.ChallengeRequest {
    public final Challenge feedId;
    public final String dravoVioId;

    public LoadParams(Challenge feedId, String dravoVioId) {
        this.feedId = feedId;
        this.dravoVioId = dravoVioId;
    }

    @Override
    public Challenge getFeedItem() {
        return this.feedId;
    }

    @Override
    public String getSource() {
        return this.dravoVioId;
    }

    @Override
    public String toString() {
        return "LoadParams{providedFeedId=" + this.feedId + ", providedDravoVioId=" + this.dravoVioId + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SolneZoIntroPresenter.ChallengeRequest) {
            SolneZoIntroPresenter.ChallengeRequest that = (SolneZoIntroPresenter.ChallengeRequest) o;
            Challenge feedItem = this.feedId;
            Challenge feedItem2 = that.getFeedItem();
            // Both parts must match: the feed item by equals or both null, and the id against
            // getSource by equals or both null.
            if ((feedItem != null ? feedItem.equals(feedItem2) : feedItem2 == null) && (dravoVioId != null ? dravoVioId.equals(that.getSource()) : that.getSource() == null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // With both fields null the result is the same fixed value for every instance, so such
        // requests all share one hash.
        int feedHashCode = feedId != null ? feedId.hashCode() : 0;
        if (dravoVioId != null) {
            hash = dravoVioId.hashCode();
        }
        return (((feedHashCode ^ 1000003) * 1000003) ^ hash);
    }
}
