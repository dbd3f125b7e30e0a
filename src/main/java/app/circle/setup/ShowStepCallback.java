/*
 * As a view action, shows the saving state and advances the wizard when the step list ends with
 * journey invitation; as an error consumer, ignores the exception and queues CallbackDispatcher
 * kind 21.
 */
package app.circle.setup;

import app.callbacks.CallbackDispatcher;

import callbacks.Consumer2;

import model.Countable;

import mvp.BasePresenter;
import mvp.View2;

import java.util.List;

/**
 * Callback used when a wizard request fails.
 */
public final class ShowStepCallback implements BasePresenter.ViewAction, Consumer2<Exception> {
    public final TorsaBexWizardPresenter presenter;

    public ShowStepCallback(TorsaBexWizardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 a_) {
        TorsaBexWizardView view = (TorsaBexWizardView) a_;
        view.showSaving();
        // getSteps throws IllegalStateException when the presenter has no step list, and nothing
        // here catches it.
        List<Countable.Step> steps = presenter.getSteps();
        boolean isLastStep = steps.get(steps.size() - 1) == Countable.Step.JOURNEY_INVITATION;
        if (isLastStep) {
            presenter.advanceStep();
        }
    }

    @Override
    public final void accept(Exception e) {
        presenter.runOnView(new CallbackDispatcher(21));
    }
}
