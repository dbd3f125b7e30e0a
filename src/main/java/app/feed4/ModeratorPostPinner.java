/*
 * A feed stage for the first page only that, while a feature flag is on, moves the first item
 * matching a predicate to the top. It also inserts section header markers around it. A disabled
 * flag or a later page returns the input unchanged, and empty input gives an empty list.
 */
package app.feed4;

import co.sylavik.shared.config.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import app.discussion.model.Keyed;
import app.discussion.model.SectionHeaderType;
import app.shake.CommonUtils;
import app.tabs.ConditionPredicate;

public final class ModeratorPostPinner implements FeedStage {

    public final Feature features;

    public ModeratorPostPinner(Feature features) {
        this.features = features;
    }

    @Override
    public final List transform(int position, List items) {
        if (!this.features.evaluateFlag("feed_moderator_post_pin")) {
            return items;
        } else if (items.isEmpty()) {
            return Collections.emptyList();
        } else if (position > 0) {
            return items;
        } else {
            CommonUtils.checkStateMessage(!items.isEmpty(), "FeedItems should never be empty at this point");
            // Items are copied into a new list with room for two headers, so the caller's list is
            // not changed.
            List pinnedItems = new ArrayList(items.size() + 2);
            pinnedItems.addAll(items);
            // findFirst picks the earliest matching item in list order.
            Optional latestModeratorPost = pinnedItems.stream().filter(new ConditionPredicate(this, 8)).findFirst();
            if (latestModeratorPost.isPresent()) {
                Keyed latest = (Keyed)latestModeratorPost.get();
                if (!((Keyed)pinnedItems.get(0)).equals(latest)) {
                    pinnedItems.remove(latest);
                    pinnedItems.add(0, latest);
                }

                // For [a, m, b] with m matching: moving it gives [m, a, b]. Then
                // LATEST_MODERATOR_POST goes at 0 and RECENT_POSTS at 2, giving
                // [LATEST_MODERATOR_POST, m, RECENT_POSTS, a, b]. If m is the only item, the size
                // is 2 and no RECENT_POSTS header is added.
                pinnedItems.add(0, SectionHeaderType.LATEST_MODERATOR_POST);
                if (pinnedItems.size() > 2) {
                    pinnedItems.add(2, SectionHeaderType.RECENT_POSTS);
                }
            } else {
                // With no match, the whole list sits under a single RECENT_POSTS header.
                pinnedItems.add(0, SectionHeaderType.RECENT_POSTS);
            }

            return pinnedItems;
        }
    }
}
