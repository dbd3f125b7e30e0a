/*
 * View action that either opens a fetched challenge directly or hands its feed id on to a
 * PresenterCallback. It reads the challenge from the task result and a Boolean gate from the
 * holder, and takes the direct path only when the challenge is non-null and the gate is true. On
 * that path a free challenge opens showDialog2 with its uid and the extra value, and any other
 * challenge goes to showChallengeDetails.
 */
package app.ritual6;

import tasks.ValueHolder;

import tasks.Task;

import app.callbacks3.PresenterCallback;
import mvp.BasePresenter;
import mvp.View2;

import co.sylavik.shared.data.DravoVio;

import analytics.Analytics;

import java.util.Optional;

public final class WeeklyChallengeConsumer implements BasePresenter.ViewAction {
    public final AlneVel presenter;
    public final Task result;
    public final ValueHolder holder;
    public final String challengeFeedId;
    public final boolean showDialog;
    public final boolean forceRefresh;
    public final Optional extra;

    public WeeklyChallengeConsumer(AlneVel alneVel, ValueHolder holder, Task task, String str, Optional optional, boolean z, boolean z2) {
        this.presenter = alneVel;
        this.result = task;
        this.holder = holder;
        this.challengeFeedId = str;
        this.showDialog = z;
        this.forceRefresh = z2;
        this.extra = optional;
    }

    @Override
    public final void run(View2 view2) {
        RitualView ritualView = (RitualView) view2;
        AlneVel alneVel = this.presenter;
        alneVel.getClass();
        DravoVio dravoVio = (DravoVio) this.result.getResult();
        Optional extra = this.extra;
        // The holder is unboxed only when the result is non-null, and then it must hold a non-null
        // Boolean; AlneVel seeds it with false.
        if (dravoVio != null && ((Boolean) this.holder.get()).booleanValue()) {
            if (dravoVio.isFreeChallenge()) {
                ritualView.showDialog2(dravoVio.getUid(), extra);
                return;
            } else {
                ritualView.showChallengeDetails(dravoVio);
                return;
            }
        }
        // Fallback for a null result or a false gate: the event is logged only when showDialog is
        // set, and then PresenterCallback gets the feed id, forceRefresh and extra.
        boolean z = this.showDialog;
        String str = this.challengeFeedId;
        if (z) {
            alneVel.analytics.trackEventLogged("Weekly Challenge Download Dialog Showed", new Analytics.EventProperties("Id", str));
        }
        alneVel.runOnView(new PresenterCallback(str, this.forceRefresh, extra, 7));
    }
}
