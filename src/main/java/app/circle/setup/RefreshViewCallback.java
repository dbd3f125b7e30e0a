/*
 * Only reads presenter state: kind 0 renders nextStep with its prefilled value and counter, and
 * any other kind shows the circle id.
 */
package app.circle.setup;

import model.Countable;

import mvp.BasePresenter;
import mvp.View2;

import java.util.List;

/**
 * Shows the current wizard step on the view, or the circle ID.
 */
public final class RefreshViewCallback implements BasePresenter.ViewAction {
    public final int kind;
    public final TorsaBexWizardPresenter presenter;

    public RefreshViewCallback(TorsaBexWizardPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 a_) {
        int i = this.kind;
        TorsaBexWizardPresenter torsaBexWizardPresenter = this.presenter;
        switch (i) {
            case 0:
                TorsaBexWizardView view = (TorsaBexWizardView) a_;
                // Nothing is shown while nextStep is empty, for example after moveToNextStep has
                // passed the last step.
                if (torsaBexWizardPresenter.nextStep.isPresent()) {
                    Countable.Step step = torsaBexWizardPresenter.nextStep.get();
                    Countable.Step coverStep = Countable.Step.COVER;
                    String str = null;
                    // The prefill follows the step: cover uses coverImage, description uses
                    // description, welcome post uses welcomePost, and any other step gets null.
                    String orElse = step == coverStep ? torsaBexWizardPresenter.coverImage.orElse(null) : step == Countable.Step.DESCRIPTION ? torsaBexWizardPresenter.description.orElse(null) : step == Countable.Step.WELCOME_POST ? torsaBexWizardPresenter.welcomePost.orElse(null) : null;
                    Countable.Step shownStep = torsaBexWizardPresenter.nextStep.get();
                    boolean z = torsaBexWizardPresenter.stage == 2;
                    Countable.Step indexedStep = torsaBexWizardPresenter.nextStep.get();
                    // The counter appears only outside stage 2. Example: visible steps [COVER,
                    // DESCRIPTION, WELCOME_POST] with DESCRIPTION next gives index 1, so "2/3"; a
                    // step that is not visible leaves it null.
                    if (torsaBexWizardPresenter.stage != 2) {
                        List visibleSteps = torsaBexWizardPresenter.getVisibleSteps();
                        int indexOf = visibleSteps.indexOf(indexedStep);
                        if (indexOf != -1) {
                            str = (indexOf + 1) + "/" + visibleSteps.size();
                        }
                    }
                    view.showStep(shownStep, z, str, orElse, Integer.valueOf(torsaBexWizardPresenter.getVisibleSteps().size()));
                    return;
                }
                return;
            default:
                ((TorsaBexWizardView) a_).showCircleId(torsaBexWizardPresenter.getCircleId());
                return;
        }
    }
}
