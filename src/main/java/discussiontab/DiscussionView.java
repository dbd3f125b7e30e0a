package discussiontab;

import app.discussion.model.DiscussionFeedTopBarModel;

import mvp.View2;

/** The view of the discussion tab: it shows the tab's header (the feed top bar). */
public interface DiscussionView extends View2 {
    void showDiscussionHeader(DiscussionFeedTopBarModel header);
}
