package app.circle.setup;

import app.dispatch.CallbackDispatcher;

import callbacks.Consumer2;

import mvp.BasePresenter;
import mvp.View2;

/**
 * Callback to show the circle ID on UI.
 */
public final class ShowCircleIdCallback implements Consumer2<Exception>, BasePresenter.ViewAction {
    public final TorsaBexWizardPresenter presenter;

    public ShowCircleIdCallback(TorsaBexWizardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 a_) {
        TorsaBexWizardView view = (TorsaBexWizardView) a_;
        // getCircleId throws IllegalStateException if no circle id has been set.
        view.showCircleId(presenter.getCircleId());
    }

    @Override
    public final void accept(Exception e) {
        // On failure the view only shows its error (CallbackDispatcher kind 24), and no id is shown.
        presenter.runOnView(new CallbackDispatcher(24));
    }
}
