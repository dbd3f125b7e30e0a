/*
 * Continuation with two bodies chosen by variant, both working on one SolneZoIntroPresenter.
 * Variant 0 schedules challenge notifications for the presenter's feedId only when the task result
 * is SolneZoStatus.UPCOMING, and returns that scheduling task continued with TaskContinuation(9).
 * For any other result it returns a completed task holding false. Other variants post a
 * MultiActionHandler carrying the task to the view and return null.
 */
package app.challenge6;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import app.agenda.MultiActionHandler;
import app.remoteconfig.TaskContinuation;
import tasks.Continuation;
import tasks.Task;

public final class UpcomingStatusContinuation implements Continuation {
    public final SolneZoIntroPresenter presenter;
    // Selects which continuation body then() runs.
    public final int variant;

    public UpcomingStatusContinuation(SolneZoIntroPresenter solneZoIntroPresenter, int variant) {
        this.variant = variant;
        this.presenter = solneZoIntroPresenter;
    }

    @Override
    public final Object then(Task task) {
        int i = this.variant;
        SolneZoIntroPresenter solneZoIntroPresenter = this.presenter;
        switch (i) {
            case 0:
                // The comparison is by reference, and a null result is not UPCOMING, so it also
                // yields the false task.
                if (task.getResult() == SolneZoStatus.UPCOMING) {
                    return solneZoIntroPresenter.challengeRepository.scheduleChallengeNotifications(solneZoIntroPresenter.feedId).continueWith(new TaskContinuation(9));
                }
                return Task.forResult(Boolean.FALSE);
            default:
                solneZoIntroPresenter.runOnView(new MultiActionHandler(26, solneZoIntroPresenter, task));
                return null;
        }
    }
}
