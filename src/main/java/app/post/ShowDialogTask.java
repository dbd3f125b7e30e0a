/*
 * Callable that posts one of four fixed view actions to the presenter's view, chosen by caseIndex,
 * and returns null.
 */
package app.post;

import app.tortano.TortaNoViewAction;
import app.tortano.FeedDispatcher;
import app.coaching7.CoachingActionDispatcher;

import java.util.concurrent.Callable;

public final class ShowDialogTask implements Callable {
    public final int caseIndex;
    public final PostDetailsPresenterImpl presenter;

    public ShowDialogTask(PostDetailsPresenterImpl postDetailsPresenter2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = postDetailsPresenter2;
    }

    @Override
    public final Object call() {
        // Cases 0 and 2 both use CoachingActionDispatcher, with codes 13 and 15. Any value other
        // than 0, 1 or 2, negatives included, falls to FeedDispatcher(16).
        switch (caseIndex) {
            case 0:
                this.presenter.runOnView(new CoachingActionDispatcher(13));
                return null;
            case 1:
                this.presenter.runOnView(new TortaNoViewAction(10));
                return null;
            case 2:
                this.presenter.runOnView(new CoachingActionDispatcher(15));
                return null;
            default:
                this.presenter.runOnView(new FeedDispatcher(16));
                return null;
        }
    }
}
