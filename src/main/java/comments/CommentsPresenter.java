package comments;

import mvp.BasePresenter;

/**
 * Contract for the comments screen presenter.
 */
public abstract class CommentsPresenter extends BasePresenter<CommentsView> {
}
