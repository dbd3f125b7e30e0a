/*
 * As a view action (kind 0, queued by advanceStep for an unchanged cover), shows the circle id. As
 * a consumer it ignores its argument and queues another view action chosen by kind.
 */
package app.circle.setup;

import callbacks.Consumer2;

import mvp.BasePresenter;
import mvp.View2;

/**
 * Callback to reload UI on wizard next step.
 */
public final class ReloadCallback implements BasePresenter.ViewAction, Consumer2 {
    public final int kind;
    public final TorsaBexWizardPresenter presenter;

    public ReloadCallback(TorsaBexWizardPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 a_) {
        TorsaBexWizardView view = (TorsaBexWizardView) a_;
        view.showCircleId(this.presenter.getCircleId());
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            // Kind 1 is the success path of the circle update; any other kind, the failure of
            // loadDefaultCircle, queues ShowStepCallback.
            case 1:
                this.presenter.runOnView(new ShowCircleIdCallback(this.presenter));
                return;
            default:
                this.presenter.runOnView(new ShowStepCallback(this.presenter));
                return;
        }
    }
}
