/*
 * Continuation that, in mode 0, passes the finished task to the presenter's view wrapped in
 * FeedViewAction(1, task). In any other mode it reads the task's Boolean result and reloads
 * challenge status when that result is true.
 */
package app.challenge6;

import app.tortano.FeedViewAction;
import tasks.Continuation;
import tasks.Task;

public final class ChallengeActionMapper implements Continuation {
    public final int mode;
    public final SolneZoIntroPresenter owner;

    public ChallengeActionMapper(SolneZoIntroPresenter solneZoIntroPresenter, int mode) {
        this.mode = mode;
        this.owner = solneZoIntroPresenter;
    }

    @Override
    public final Object then(Task task) {
        int mode = this.mode;
        SolneZoIntroPresenter solneZoIntroPresenter = this.owner;
        switch (mode) {
            case 0: {
                solneZoIntroPresenter.runOnView(new FeedViewAction(1, task));
                return null;
            }
            default:
        }
        // Unboxing throws NullPointerException if the result is null.
        boolean shouldReload = (Boolean)task.getResult();
        if (shouldReload) {
            solneZoIntroPresenter.loadChallengeStatus();
        }
        return null;
    }
}
