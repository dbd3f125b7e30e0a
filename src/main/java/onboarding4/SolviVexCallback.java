/*
 * Feeds two results into OnboardingPresenter2. A received step list replaces the presenter's steps
 * field. A received SolviVex step is handed to the view through runOnView, wrapped in a
 * SwitchCallback with 0 as its first argument.
 */
package onboarding4;

import app.repository.Callback;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.util.InstanceConsumers;

import java.util.List;

public final class SolviVexCallback implements InstanceConsumers.Consumer<List<OnboardingStep>>, Callback<OnboardingStepSolviVex> {
    public final OnboardingPresenter2 presenter;


    public SolviVexCallback(final OnboardingPresenter2 presenter) {
        this.presenter = presenter;
    }


    @Override
    public final void accept(final List<OnboardingStep> onboardingSteps) {
        this.presenter.steps = onboardingSteps;
    }

    @Override
    public final void onResult(final OnboardingStepSolviVex onboardingStepSolviVex) {
        this.presenter.runOnView(new SwitchCallback(0, this.presenter, onboardingStepSolviVex));
    }
}
