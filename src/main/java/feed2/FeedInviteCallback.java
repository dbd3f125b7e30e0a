/*
 * Continuation with two roles chosen by type. Type 0 ends the invite-card chain and yields null.
 * Other types follow a refresh: they post a coaching view action, then either show the refreshed
 * feed or start FeedCancelTask 1 when the task was cancelled.
 */
package feed2;

import app.tortano.FeedDispatcher;
import app.coaching7.CoachingActionDispatcher;
import tasks.Continuation;
import tasks.Task;

import members.MembersState;

public final class FeedInviteCallback implements Continuation {


    // Selects which step of the feed loading this continuation performs
    public final int type;
    public final FeedPresenter presenter;

    public FeedInviteCallback(FeedPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public Object then(Task task) {
        switch (type) {
            case 0: {
                // The result must be a MembersState or null, or the cast throws. Nothing else is
                // done with it.
                MembersState membersState = (MembersState) task.getResult();
                return null;
            }
            default:
                presenter.runOnView(new CoachingActionDispatcher(17));
                // Cancellation goes to FeedCancelTask on a separate call instead of updating the
                // view here.
                if (!task.isCancelled()) {
                    presenter.runOnView(new FeedDispatcher(11));
                } else {
                    Task.call(new FeedCancelTask(presenter, 1));
                }
                return null;
        }
    }


}
