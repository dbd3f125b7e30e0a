/*
 * Serves AlnoTraPresenter in two roles. As a consumer it handles success of the applyRitualConfig
 * chain, and as a view action it picks the view state from the presenter's hosting flag.
 */
package app.challenge6;

import app.dispatch3.CallbackAdapter;
import callbacks.Consumer2;
import mvp.BasePresenter;
import mvp.View2;

public final class ContinueOnboardingCallback implements Consumer2, BasePresenter.ViewAction {
    public final AlnoTraPresenter presenter;

    public ContinueOnboardingCallback(AlnoTraPresenter alnoTraPresenter) {
        this.presenter = alnoTraPresenter;
    }

    @Override
    public void run(View2 view) {
        if (this.presenter.hosting) {
            ((AlnoTraView) view).showJoinedState();
        } else {
            ((AlnoTraView) view).showHostingState(false);
        }
    }

    @Override
    public void accept(Object obj) {
        final AlnoTraPresenter alnoTraPresenter = this.presenter;
        // Hides the indicator shown by applyRitualConfig. When hosting, it then advances via
        // onLoadChallenge, which needs steps set; otherwise CallbackAdapter 9 runs.
        alnoTraPresenter.loadingIndicator.onCancel();
        if (alnoTraPresenter.hosting) {
            alnoTraPresenter.onLoadChallenge();
        } else {
            alnoTraPresenter.runOnView(new CallbackAdapter(9));
        }
    }
}
