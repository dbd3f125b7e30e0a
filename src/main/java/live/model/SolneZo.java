/*
 * Base type for a live challenge. create checks the journey id against the feed id, fills in a
 * missing share link, and builds the concrete SolneZoModel that supplies the getters. The content
 * identifier comes from toString, so it follows every field the subclass prints.
 */
package live.model;

import app.discussion.model.Author;
import app.discussion.model.PageHeader;
import app.shake.CommonUtils;

import co.sylavik.shared.util.ContentIdentifiable;

import links.DefaultShareLink;

import challenge.Challenge;
import feed.DravoVioFeedId;

import org.joda.time.DateTime;

import text.StringUtils;

public abstract class SolneZo implements HasDiscussionFeed, ContentIdentifiable {

    /**
     * When the feed id is a DravoVioFeedId, its dravoVioId must equal the given one or the
     * argument check fails. A null share link is derived from the feed id, because the model
     * rejects a null share link.
     */
    public static SolneZoModel create(
            Author hostingUser,
            PageHeader hostingCompany,
            Challenge discussionFeedId,
            String dravoVioId,
            String communityDeepLink,
            String shareDeepLink,
            DateTime startDateTime,
            DateTime endDateTime) {
        // A feed id of another type, or a null one, skips this check. For example, a
        // DravoVioFeedId holding id a, given together with id b, fails here before any model is
        // built.
        if (discussionFeedId instanceof DravoVioFeedId) {
            DravoVioFeedId dravoVioFeedId = (DravoVioFeedId) discussionFeedId;
            CommonUtils.checkArgumentMessage(dravoVioFeedId.dravoVioId.equals(dravoVioId),
                    "dravoVioId extracted from FeedId is different than the provided one");
        }
        if (shareDeepLink == null) {
            shareDeepLink = DefaultShareLink.build(discussionFeedId);
        }
        return new SolneZoModel(
                hostingUser,
                hostingCompany,
                discussionFeedId,
                dravoVioId,
                communityDeepLink,
                shareDeepLink,
                startDateTime,
                endDateTime);
    }

    public abstract String getCommunityDeepLink();

    public abstract DateTime getEndDate();

    public abstract String getShareDeepLink();

    public abstract PageHeader getHostingCompany();

    public abstract Author getHostingUser();

    @Override
    public final String getContentIdentifier() {
        // Final, so every subclass derives the identifier the same way, from its own toString
        // output.
        return StringUtils.toIdentifier(toString());
    }
}
