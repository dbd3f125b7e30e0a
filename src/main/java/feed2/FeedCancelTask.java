/*
 * Background callable that posts one view action on the feed presenter and returns null.
 * FeedPostsCallback runs type 0 when a network post load is cancelled. FeedInviteCallback runs
 * type 1 when a refresh is cancelled.
 */
package feed2;

import java.util.concurrent.Callable;

import app.tortano.TortaNoViewAction;
import app.tortano.FeedDispatcher;

public final class FeedCancelTask implements Callable<Void> {
    public final int type;
    public final FeedPresenter presenter;

    public FeedCancelTask(FeedPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public Void call() {
        // Type 0 dispatches FeedDispatcher 12; every other type dispatches TortaNoViewAction
        // 21.
        switch (type) {
            case 0:
                presenter.runOnView(new FeedDispatcher(12));
                break;
            default:
                presenter.runOnView(new TortaNoViewAction(21));
                break;
        }
        // Always returns null, since only the side effect matters.
        return null;
    }


}
