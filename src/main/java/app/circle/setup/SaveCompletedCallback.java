/*
 * Routes the result of a circle save by a CreateCirclePresenter to the view. Three distinct
 * dispatcher classes from different packages share similar names here, so the imports decide which
 * one each branch builds.
 */
package app.circle.setup;

import app.callbacks.CallbackDispatcher;
import app.onboarding2.DispatchCallback;

import callbacks.Consumer2;

import model.CircleResult;

public final class SaveCompletedCallback implements Consumer2 {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    public final CreateCirclePresenter presenter;

    public SaveCompletedCallback(CreateCirclePresenter createCirclePresenter, int i) {
        this.kind = i;
        this.presenter = createCirclePresenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        CreateCirclePresenter createCirclePresenter = this.presenter;
        switch (i) {
            case 0:
                CircleResult circleResult = (CircleResult) obj;
                // The same CircleResult goes to a create-mode dispatcher (kind 16) or an edit-mode
                // one (kind 15), chosen by the presenter's mode.
                if (createCirclePresenter.mode.isCreate()) {
                    createCirclePresenter.runOnView(new DispatchCallback(circleResult, 16));
                    return;
                } else {
                    createCirclePresenter.runOnView(new app.ui.listeners.CallbackDispatcher(circleResult, 15));
                    return;
                }
            default:
                // Any other kind is the failure path: the error value is dropped and the view gets
                // CallbackDispatcher kind 24.
                createCirclePresenter.runOnView(new CallbackDispatcher(24));
                return;
        }
    }
}
