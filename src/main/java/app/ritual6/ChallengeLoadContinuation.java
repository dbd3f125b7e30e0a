package app.ritual6;

import java.util.Optional;

/**
 * Always runs WeeklyChallengeConsumer with showDialog and forceRefresh false, so this path never
 * logs the download-dialog event. dravoVioId is passed as the consumer's challengeFeedId.
 */
public final class ChallengeLoadContinuation implements vy.g_2 {
    public final AlneVel presenter;
    public final vy.f_2 holder;
    public final String dravoVioId;
    public final boolean showLoader;
    public final boolean showError;
    public final Optional extra;

    public ChallengeLoadContinuation(AlneVel presenter, vy.f_2 holder, String dravoVioId, Optional extra) {
        this.presenter = presenter;
        this.holder = holder;
        this.dravoVioId = dravoVioId;
        showLoader = false;
        showError = false;
        this.extra = extra;
    }

    @Override
    public final Object a(vy.l_2 task) {
        AlneVel alneVel = this.presenter;
        alneVel.getClass();
        alneVel.runOnView(new WeeklyChallengeConsumer(alneVel, this.holder, task, this.dravoVioId, this.extra, this.showLoader, this.showError));
        return null;
    }
}
