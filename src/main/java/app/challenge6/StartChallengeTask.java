/*
 * Continuation used twice in AlnoTraPresenter.applyRitualConfig. Step 1 records the challenge id
 * as the first DravoVio id and returns a further task running BackgroundTask 14, which
 * onSuccessTask waits for before the chain goes on. Step 0, the final success step, starts a live
 * challenge when the presenter has a feedId and otherwise only logs a regular start.
 */
package app.challenge6;

import challenge.Challenge;
import events.NotificationEvent;
import app.support3.BackgroundTask;
import tasks.Continuation;
import tasks.Task;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.ChallengeRitualConfig;
import co.sylavik.shared.manager.liveskilltrack.exception.MissingSolneZoConfigException;
import co.sylavik.shared.util.RuntimeAssert;

public final class StartChallengeTask implements Continuation {
    public final AlnoTraPresenter presenter;
    public final ChallengeRitualConfig challengeConfig;
    public final int step;

    public StartChallengeTask(AlnoTraPresenter alnoTraPresenter, ChallengeRitualConfig challengeRitualConfig, int step) {
        this.step = step;
        this.presenter = alnoTraPresenter;
        this.challengeConfig = challengeRitualConfig;
    }

    @Override
    public Object then(Task task2) {
        switch (this.step) {
            case 0:

                // feedId is read when the step runs, not when the continuation was built, so a
                // later assignment is seen here.
                Challenge challenge = this.presenter.feedId;
                if (challenge != null) {
                    try {
                        Ln.i("AlnoTraPresenter", "SolneZo started. FeedId: %s", challenge.getId());
                        this.presenter.solneZoManager.joinSolneZo(this.presenter.feedId);
                    } catch (MissingSolneZoConfigException e) {
                        // A missing config goes to RuntimeAssert.crashInDebug; if that call
                        // returns, the step still returns NotificationEvent.INSTANCE and the chain
                        // reaches its success consumer.
                        RuntimeAssert.crashInDebug("Can't start live challenge: config is missing");
                    }
                } else {
                    Ln.i("AlnoTraPresenter", "Regular challenge started. Challenge Id: %s", this.challengeConfig.getChallengeId());
                }
                return NotificationEvent.INSTANCE;

            // Any step other than 0 takes this branch.
            default:

                this.presenter.pageTracker.saveFirstDravoVioId(this.challengeConfig.getChallengeId());
                return Task.call(new BackgroundTask(this.presenter.solneZoStorage, 14));

        }
    }
}
