/*
 * Regroups the first page of a feed. Announcements are moved to the top under a
 * CIRCLE_ANNOUNCEMENTS header, and every other item follows under a RECENT_POSTS header. A
 * PostModel counts as an announcement in either of two cases: isDeleted is true, isHidden is false
 * and it was created within the last day, or its pledge is not pledged and is active. Only the
 * first such post per circle id, in input order, is kept. The kept announcements are then ordered
 * by PriorityOrdering. Pages after position 0 pass through unchanged.
 */
package app.feed4;

import app.shake.CommonUtils;
import app.datetime.NowSource;
import app.discussion.model.Keyed;
import app.discussion.model.PostModel;
import app.discussion.model.SectionHeaderType;
import org.joda.time.DateTime;
import pledge.DailyPledgeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AnnouncementFeedStage implements FeedStage {

    /**
     * Read once per transform, so every post is tested against the same one-day cutoff.
     */
    public final NowSource clock;

    public AnnouncementFeedStage(NowSource clock) {
        this.clock = clock;
    }

    @Override
    public List transform(int position, List items) {
        if (items.isEmpty()) {
            // An empty page yields an immutable empty list with no headers.
            return Collections.emptyList();
        }
        // Only position 0 gets headers, so later pages keep their items exactly as given.
        if (position > 0) {
            return items;
        }
        CommonUtils.checkStateMessage(!items.isEmpty(), "FeedItems should never be empty at this point");
        final DateTime now = clock.now();

        // Circle ids already used by an accepted announcement. For example, if two qualifying
        // posts share circle "a", only the earlier one in the list is taken; a HashSet also admits
        // a single null id.
        Set<String> ids = new HashSet<>();
        List<PostModel> circleAnnouncements = new ArrayList<>();
        for (Keyed item : (List<Keyed>) items) {
            if (!(item instanceof PostModel)) {
                continue;
            }
            final PostModel postModel = (PostModel) item;
            final String id = postModel.getImage().getCircleId();

            // The cutoff is now minus one day: a post created 23 hours ago qualifies, while one
            // created 25 hours ago does not.
            final boolean isEvent = postModel.isDeleted() && !postModel.isHidden() && postModel.getCreatedAt().isAfter(now.minusDays(1));
            final DailyPledgeInfo pledge = postModel.getMedia();
            final boolean isActivePledge = pledge != null && !pledge.isPledged() && pledge.isActivePledge();

            final boolean acceptedType =  isEvent || isActivePledge;

            final boolean isDuplicated = ids.contains(id);

            if (acceptedType && !isDuplicated) {
                circleAnnouncements.add(postModel);
                ids.add(id);
            }
        }

        // Each announcement is one of the items, so equal sizes mean every item was picked and the
        // RECENT_POSTS header is left out.
        final boolean allAnnouncements = circleAnnouncements.size() == items.size();

        // Room for all items plus the two headers.
        List feedItems = new ArrayList<>(items.size() + 2);
        if (!circleAnnouncements.isEmpty()) {
            feedItems.add(SectionHeaderType.CIRCLE_ANNOUNCEMENTS);
            // The sort runs after deduplication, so the post kept for a circle is the first in
            // input order, not the one with the highest priority.
            Collections.sort(circleAnnouncements, new PriorityOrdering());
            feedItems.addAll(circleAnnouncements);
        }

        if (!allAnnouncements) {
            feedItems.add(SectionHeaderType.RECENT_POSTS);
            for (Keyed item : (List<Keyed>) items) {
                // Non-PostModel items, skipped above, land here. Membership uses equals, so any
                // item equal to a chosen announcement is also left out.
                if (!circleAnnouncements.contains(item)) {
                    feedItems.add(item);
                }
            }
        }

        return feedItems;
    }
}
