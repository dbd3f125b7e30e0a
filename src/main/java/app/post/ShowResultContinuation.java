/*
 * Continuation with two roles, chosen by caseIndex. Case 0 takes the finished task's
 * OutgoingComment and starts a MultiCaseCallable with it. The default case hands the whole task to
 * an ActionDispatcher run on the view.
 */
package app.post;

import app.tortano.ActionDispatcher;
import app.discussion.model.OutgoingComment;
import app.store.MultiCaseCallable;
import tasks.Continuation;
import tasks.Task;

public final class ShowResultContinuation implements Continuation {
    public final int caseIndex;
    public final PostDetailsPresenterImpl presenter;

    public ShowResultContinuation(PostDetailsPresenterImpl postDetailsPresenter2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = postDetailsPresenter2;
    }

    @Override
    public final Object then(Task task) {
        switch (caseIndex) {
            case 0: {
                OutgoingComment outgoingComment = (OutgoingComment) task.getResult();
                // The task that Task.call returns is dropped, and this continuation's result is
                // null.
                Task.call(new MultiCaseCallable(12, presenter, outgoingComment));
                return null;
            }
            default: {
                presenter.runOnView(new ActionDispatcher(1, task));
                return null;
            }
        }
    }
}
