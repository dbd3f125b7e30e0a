package feed2;

import app.discussion.model.DiscussionFeedTopBarModel;
import app.discussion.model.Keyed;
import app.postaction.PostActionView;

import java.util.List;

/**
 * Rendering contract the feed presenters drive.
 */
public interface FeedView extends PostActionView {

    void showFeedId(String feedColor);

    void showFeedItem(DiscussionFeedTopBarModel feedItem);

    /**
     * Raw List: element types are unchecked here, unlike showNewPosts, which requires Keyed items.
     */
    void showPosts(List posts);

    void showNewPosts(List<? extends Keyed> news);

    void showEmptyState4();

    /** A refresh the user asked for has loaded its posts. */
    void onRefreshSucceeded();

    /** Posts have come in, so the empty state gives way to the list. */
    void hideEmptyState();
}
