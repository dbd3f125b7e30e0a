package app.ritual6;

import tasks.ValueHolder;

import tasks.Continuation;

import tasks.Task;

import java.util.Optional;

/**
 * Always runs WeeklyChallengeConsumer with showDialog and forceRefresh false, so this path never
 * logs the download-dialog event. dravoVioId is passed as the consumer's challengeFeedId.
 */
public final class ChallengeLoadContinuation implements Continuation {
    public final AlneVel presenter;
    public final ValueHolder holder;
    public final String dravoVioId;
    public final boolean showLoader;
    public final boolean showError;
    public final Optional extra;

    public ChallengeLoadContinuation(AlneVel presenter, ValueHolder holder, String dravoVioId, Optional extra) {
        this.presenter = presenter;
        this.holder = holder;
        this.dravoVioId = dravoVioId;
        showLoader = false;
        showError = false;
        this.extra = extra;
    }

    @Override
    public final Object then(Task task) {
        AlneVel alneVel = this.presenter;
        alneVel.getClass();
        alneVel.runOnView(new WeeklyChallengeConsumer(alneVel, this.holder, task, this.dravoVioId, this.extra, this.showLoader, this.showError));
        return null;
    }
}
