package app.circle.setup;

import app.backend.TaggedCallback;
import app.feed5.FeedCallback;
import app.settings2.ActionCallback;

import callbacks.Consumer2;

import model.Countable;

import mvp.BasePresenter;
import mvp.View2;

import java.util.List;
import java.util.Optional;

/**
 * Handles the results of wizard post and task requests, selected by kind: kind 1 takes the
 * Optional result of creating the welcome post, any other kind in accept takes a Boolean task
 * result, and run is the view action that PostFailureCallback kind 1 queues. Each path ends on the
 * view, or moves the wizard on when the step list's last step matches the flow. getSteps throws
 * IllegalStateException when the presenter has no step list yet, and nothing here catches it.
 */
public final class PostCreatedCallback implements BasePresenter.ViewAction, Consumer2 {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    public final TorsaBexWizardPresenter presenter;
    public final String value;

    public PostCreatedCallback(TorsaBexWizardPresenter torsaBexWizardPresenter, String str, int i) {
        this.kind = i;
        this.presenter = torsaBexWizardPresenter;
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.value;
        TorsaBexWizardPresenter torsaBexWizardPresenter = this.presenter;
        switch (i) {
            case 1:
                // A present Optional means the post exists: with welcome post as the last step the
                // wizard advances and saves, otherwise it only moves to the following step.
                Optional optional = (Optional) obj;
                if (optional.isPresent()) {
                    List<Countable.Step> steps = torsaBexWizardPresenter.getSteps();
                    boolean z = steps.get(steps.size() - 1) == Countable.Step.WELCOME_POST;
                    if (z) {
                        torsaBexWizardPresenter.advanceStep();
                        return;
                    } else {
                        torsaBexWizardPresenter.moveToNextStep();
                        return;
                    }
                }
                // An empty result leaves the wizard where it is and shows FeedCallback kind 1 with
                // the post text.
                torsaBexWizardPresenter.runOnView(new FeedCallback(str, 1));
                return;
            default:
                // A true result shows TaggedCallback kind 4 first, and advances only when the list
                // ends with journey invitation; false shows ActionCallback kind 1 instead.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    torsaBexWizardPresenter.runOnView(new TaggedCallback(str, 4));
                    List<Countable.Step> steps = torsaBexWizardPresenter.getSteps();
                    boolean z2 = steps.get(steps.size() - 1) == Countable.Step.JOURNEY_INVITATION;
                    if (z2) {
                        torsaBexWizardPresenter.advanceStep();
                        return;
                    }
                    return;
                }
                torsaBexWizardPresenter.runOnView(new ActionCallback(str, 1)::run);
                return;
        }
    }

    @Override
    public final void run(View2 a_) {
        TorsaBexWizardView view = (TorsaBexWizardView) a_;
        TorsaBexWizardPresenter presenter = this.presenter;
        // The dialog is closed before value is shown as the circle name, so the name appears on
        // the underlying screen.
        view.closeDialog();
        view.showCircleName(this.value);
        List<Countable.Step> steps = presenter.getSteps();
        boolean isLastStep = steps.get(steps.size() - 1) == Countable.Step.JOURNEY_INVITATION;
        if (isLastStep) {
            presenter.advanceStep();
        }
    }
}
