/*
 * Shared by two flows of AlnoTraPresenter. As a view action it shows the step at the current
 * stepPosition; as a consumer it receives the hosted challenge created in onChallengeLoaded and
 * stores it as feedId.
 */
package app.challenge6;

import challenge.Challenge;
import app.dispatch3.CallbackAdapter;
import callbacks.Consumer2;
import mvp.BasePresenter;
import mvp.View2;
import app.sync.model.ContentKey;

public final class PreviousStepCallback implements BasePresenter.ViewAction, Consumer2 {
    public final AlnoTraPresenter presenter;

    public PreviousStepCallback(AlnoTraPresenter alnoTraPresenter) {
        this.presenter = alnoTraPresenter;
    }

    @Override
    public void run(View2 view) {
        AlnoTraView alnoTraView = (AlnoTraView) view;
        AlnoTraPresenter alnoTraPresenter = this.presenter;
        // Needs steps non-null and 0 <= stepPosition < steps.size(); onRefresh posts this only
        // after checking that the position is not negative.
        ContentKey step = alnoTraPresenter.steps.get(alnoTraPresenter.stepPosition);
        alnoTraPresenter.getRemainingStepsLabel(alnoTraPresenter.stepPosition);
        alnoTraView.showStep(step);
    }

    @Override
    public void accept(Object o) {
        this.presenter.feedId = (Challenge) o;
        this.presenter.runOnView(new CallbackAdapter(8));
    }
}
