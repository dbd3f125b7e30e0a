/*
 * Connects an InterstitialScreenPresenter to its view in two roles. As a view action it shows the
 * presenter's pending reward screen, or runs a DispatchCallback on the view when none is pending.
 * As a consumer it takes a CircleConfig and has the presenter run a CallbackDispatcher2 holding
 * the presenter and that config.
 */
package interstitial;

import callbacks.Consumer2;
import circle.CircleConfig;
import app.dispatch5.CallbackDispatcher2;
import app.dispatch5.DispatchCallback;
import app.discussion.model.PostModel;
import mvp.BasePresenter;
import mvp.View2;

public final class InterstitialListener implements BasePresenter.ViewAction, Consumer2 {
    public final InterstitialScreenPresenter presenter;

    public InterstitialListener(InterstitialScreenPresenter presenter) {this.presenter = presenter;}

    @Override
    public final void run(View2 view) {
        final InterstitialView interstitialView = (InterstitialView) view;
        // Read when the action runs, not when it is built, so the latest pending screen is used.
        final PostModel pendingData = presenter.pendingScreen;
        if (pendingData != null) {
            interstitialView.showRewardScreen(pendingData);
        } else {
            presenter.runOnView(new DispatchCallback(20));
        }
    }

    @Override
    public final void accept(Object circle) {
        CircleConfig config = (CircleConfig) circle;
        presenter.runOnView(new CallbackDispatcher2(17, presenter, config));
    }
}
