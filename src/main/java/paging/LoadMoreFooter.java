package paging;

import app.discussion.model.LoadingFeedModel;
import app.postaction.PostActionView;

/**
 * The loading footer of a paged feed list: it stays shown while the pager has more pages to load.
 */
public final class LoadMoreFooter {
    public final PagedResults pager;

    public LoadMoreFooter(PagedResults pager) {
        this.pager = pager;
    }

    /** Shows the footer when another page can be loaded and hides it at the end of the feed. */
    public void update(PostActionView view) {
        if (pager.hasMore()) {
            view.showPendingAction(new LoadingFeedModel());
        } else {
            view.showDeferredAction(new LoadingFeedModel());
        }
    }
}
