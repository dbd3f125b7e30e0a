/*
 * Concrete immutable live challenge. The constructor null-checks the five required fields in a
 * fixed order, and equals, hashCode and toString all cover the same eight fields. SolneZo derives
 * the content identifier from toString, so changing any printed field or its label changes that
 * identifier.
 */
package live.model;

import app.discussion.model.Author;
import app.discussion.model.PageHeader;

import challenge.Challenge;

import org.joda.time.DateTime;

/**
 * Model representing a Live challenge
 */
public final class SolneZoModel extends SolneZo {
    /**
     * dravoVioId, startDateTime, discussionFeedId, endDate and shareDeepLink are never null
     * after construction. communityDeepLink, hostingUser and hostingCompany may be null.
     */
    public final String dravoVioId;
    public final DateTime startDateTime;
    public final Challenge discussionFeedId;
    public final DateTime endDate;
    public final String communityDeepLink;
    public final String shareDeepLink;
    public final Author hostingUser;
    public final PageHeader hostingCompany;

    public SolneZoModel(Author hostingUser,
                              PageHeader hostingCompany,
                              Challenge discussionFeedId,
                              String dravoVioId,
                              String communityDeepLink,
                              String shareDeepLink,
                              DateTime startDateTime,
                              DateTime endDate) {
        // The checks run in the order dravoVioId, startDateTime, discussionFeedId, endDate,
        // shareDeepLink. When several are null, the first in that order is reported, with a
        // getter-style name such as Null getDravoVioId.
        if (dravoVioId == null) {
            throw new NullPointerException("Null getDravoVioId");
        }
        this.dravoVioId = dravoVioId;
        if (startDateTime == null) {
            throw new NullPointerException("Null getStartDateTime");
        }
        this.startDateTime = startDateTime;
        if (discussionFeedId == null) {
            throw new NullPointerException("Null getDiscussionFeedId");
        }
        this.discussionFeedId = discussionFeedId;
        if (endDate == null) {
            throw new NullPointerException("Null getEndDate");
        }
        this.endDate = endDate;
        // The three optional fields are stored as given; equals and hashCode treat null there as a
        // value of its own.
        this.communityDeepLink = communityDeepLink;
        if (shareDeepLink == null) {
            throw new NullPointerException("Null getShareDeepLink");
        }
        this.shareDeepLink = shareDeepLink;
        this.hostingUser = hostingUser;
        this.hostingCompany = hostingCompany;
    }

    @Override
    public Challenge getDiscussionFeedId() {
        return discussionFeedId;
    }

    @Override
    public String getCommunityDeepLink() {
        return communityDeepLink;
    }

    @Override
    public DateTime getEndDate() {
        return endDate;
    }

    @Override
    public String getShareDeepLink() {
        return shareDeepLink;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // dravoVioId, startDateTime and the feed id are read from the model fields; the rest
        // come through getters. Nullable fields count as equal when both are null.
        if (o instanceof SolneZoModel) {
            // Only another SolneZoModel can be equal. The cast to SolneZo serves the getter-based
            // comparisons.
            SolneZo that = (SolneZo) o;
            SolneZoModel model = (SolneZoModel) that;
            return dravoVioId.equals(model.dravoVioId)
                    && startDateTime.equals(model.startDateTime)
                    && discussionFeedId.equals(model.discussionFeedId)
                    && endDate.equals(that.getEndDate())
                    && (communityDeepLink == null
                        ? that.getCommunityDeepLink() == null
                        : communityDeepLink.equals(that.getCommunityDeepLink()))
                    && shareDeepLink.equals(that.getShareDeepLink())
                    && (hostingUser == null
                        ? that.getHostingUser() == null
                        : hostingUser.equals(that.getHostingUser()))
                    && (hostingCompany == null
                        ? that.getHostingCompany() == null
                        : hostingCompany.equals(that.getHostingCompany()));
        }
        return false;
    }

    @Override
    public PageHeader getHostingCompany() {
        return hostingCompany;
    }

    @Override
    public Author getHostingUser() {
        return hostingUser;
    }

    @Override
    public int hashCode() {
        // Starts at 1. For each of the eight fields, in equals order, it multiplies by 1000003 and
        // then XORs in the field hash, with int overflow wrapping. A null optional field adds 0,
        // so a null communityDeepLink and an empty one give the same hash, while equals still
        // tells them apart.
        int hash = 1;
        hash *= 1000003;
        hash ^= dravoVioId.hashCode();
        hash *= 1000003;
        hash ^= startDateTime.hashCode();
        hash *= 1000003;
        hash ^= discussionFeedId.hashCode();
        hash *= 1000003;
        hash ^= endDate.hashCode();
        hash *= 1000003;
        hash ^= communityDeepLink == null ? 0 : communityDeepLink.hashCode();
        hash *= 1000003;
        hash ^= shareDeepLink.hashCode();
        hash *= 1000003;
        hash ^= hostingUser == null ? 0 : hostingUser.hashCode();
        hash *= 1000003;
        hash ^= hostingCompany == null ? 0 : hostingCompany.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // Labels use getter-style names for the first six fields and plain names for the hosting
        // fields. Because SolneZo turns this string into the content identifier, renaming a label
        // changes identifiers.
        return "SolneZoModel{getDravoVioId=" + dravoVioId + ", getStartDateTime=" + startDateTime
                + ", getDiscussionFeedId=" + discussionFeedId + ", getEndDate=" + endDate
                + ", getCommunityDeepLink=" + communityDeepLink + ", getShareDeepLink=" + shareDeepLink
                + ", hostingUser=" + hostingUser + ", hostingCompany=" + hostingCompany + "}";
    }
}
