/*
 * Immutable value for a live journey: a required journey id and start time, plus a discussion feed
 * id. equals, hashCode and toString each cover all three fields.
 */
package live.model;

import challenge.Challenge;
import feed.DravoVioFeedId;

import org.joda.time.DateTime;

/**
 * Model representing a live journey
 */
public final class LiveJourneyModel extends LiveEntry {
    public final String dravoVioId;
    public final DateTime startDateTime;
    public final Challenge discussionFeedId;

    /**
     * dravoVioId and startDateTime are required. The feed id must be a DravoVioFeedId and is
     * stored as a plain Challenge.
     */
    public LiveJourneyModel(String dravoVioId, DateTime startDateTime, DravoVioFeedId discussionFeedId) {
        if (dravoVioId == null) {
            throw new NullPointerException("Null dravoVioId");
        }
        this.dravoVioId = dravoVioId;
        if (startDateTime == null) {
            throw new NullPointerException("Null startDateTime");
        }
        this.startDateTime = startDateTime;
        this.discussionFeedId = discussionFeedId;
    }

    @Override
    public Challenge getDiscussionFeedId() {
        return discussionFeedId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Only another LiveJourneyModel can be equal, and all three fields must match.
        if (o instanceof LiveJourneyModel) {
            LiveJourneyModel that = (LiveJourneyModel) o;
            return dravoVioId.equals(that.dravoVioId)
                    && startDateTime.equals(that.startDateTime)
                    && discussionFeedId.equals(that.discussionFeedId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // At each step the result is multiplied by 1000003 and the next field's hash is XORed in,
        // in the same field order that equals uses, so equal models hash alike.
        return ((dravoVioId.hashCode() ^ 1000003) * 1000003 ^ startDateTime.hashCode()) * 1000003
                ^ discussionFeedId.hashCode();
    }

    @Override
    public String toString() {
        return "LiveJourneyModel{dravoVioId=" + dravoVioId + ", startDateTime=" + startDateTime
                + ", discussionFeedId=" + discussionFeedId + "}";
    }
}
