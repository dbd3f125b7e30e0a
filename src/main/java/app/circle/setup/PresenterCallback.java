/*
 * Routes results of a CreateCirclePresenter to the view, selected by kind: accept with kind 0
 * takes a loaded CircleConfig, any other kind a failure, and run picks the cover screen by the
 * presenter's setup mode.
 */
package app.circle.setup;

import app.capture.MultiActionCallback;
import app.dispatch5.DispatchCallback;

import circle.CircleConfig;

import callbacks.Consumer2;

import mvp.BasePresenter;
import mvp.View2;

public final class PresenterCallback implements Consumer2, BasePresenter.ViewAction {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    public final CreateCirclePresenter presenter;

    public PresenterCallback(CreateCirclePresenter createCirclePresenter, int i) {
        this.kind = i;
        this.presenter = createCirclePresenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        CreateCirclePresenter createCirclePresenter = this.presenter;
        switch (i) {
            case 0:
                CircleConfig circleConfig = (CircleConfig) obj;
                // The config and presenter go to MultiActionCallback kind 16, which runs on the
                // view.
                createCirclePresenter.runOnView(new MultiActionCallback(16, createCirclePresenter, circleConfig));
                return;
            default:
                // The incoming value is ignored; the view only gets DispatchCallback kind 23.
                createCirclePresenter.runOnView(new DispatchCallback(23));
                return;
        }
    }

    @Override
    public final void run(View2 a_) {
        CoverDescriptionView view = (CoverDescriptionView) a_;
        CreateCirclePresenter createCirclePresenter = this.presenter;
        // CREATE mode opens the cover editor; EDIT mode shows the fallback.
        if (createCirclePresenter.mode.isCreate()) {
            view.showCoverEditor();
        } else {
            view.showCoverFallback();
        }
    }
}
