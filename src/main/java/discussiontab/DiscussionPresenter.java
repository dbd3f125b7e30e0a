package discussiontab;

import app.discussion.model.DiscussionFeedTopBarModel;

import mvp.BasePresenter;

/** Presenter of the discussion tab; it keeps the header last loaded for the tab, null before. */
public abstract class DiscussionPresenter extends BasePresenter<DiscussionView> {
    public DiscussionFeedTopBarModel discussionTabHeader;
}
