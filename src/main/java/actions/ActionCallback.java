package actions;

import comments.CommentsView;
import commentdata.CommentDraft;

import mvp.BasePresenter;
import mvp.View2;

/**
 * A view action with a presenter and two values; kind picks the view call. 19 puts a text into the
 * comment input of its draft.
 */
public final class ActionCallback implements BasePresenter.ViewAction {
    public final int kind;
    public final Object presenter;
    public final Object first;
    public final Object second;

    public ActionCallback(int kind, Object presenter, Object first, Object second) {
        this.kind = kind;
        this.presenter = presenter;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run(View2 view) {
        ((CommentsView) view).showDraft((String) first, (CommentDraft) second);
    }
}
