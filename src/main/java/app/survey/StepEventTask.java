/*
 * Callable that, when run, hands SurveyPresenter.runOnView an OnboardingStepDispatch built around
 * the step; SurveyPresenter.openStep submits it on the UI-thread executor.
 */
package app.survey;

import co.sylavik.shared.data.OnboardingStep;

import java.util.concurrent.Callable;

import onboarding4.OnboardingStepDispatch;

public final class StepEventTask implements Callable {
    public final OnboardingStep step;
    // Selects which view action is posted in call()
    public final int action;
    public final SurveyPresenter presenter;

    public StepEventTask(SurveyPresenter surveyPresenter, OnboardingStep onboardingStep, int i) {
        this.action = i;
        this.presenter = surveyPresenter;
        this.step = onboardingStep;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.action;
        OnboardingStep onboardingStep = this.step;
        SurveyPresenter surveyPresenter = this.presenter;
        // Action 0 (interstitial steps) builds the dispatch with 2, any other action (writing
        // steps pass 1) builds it with 1; the result is always null.
        switch (i) {
            case 0:
                surveyPresenter.runOnView(new OnboardingStepDispatch(onboardingStep, 2));
                return null;
            default:
                surveyPresenter.runOnView(new OnboardingStepDispatch(onboardingStep, 1));
                return null;
        }
    }
}
