/*
 * Callable that posts either a profile or a goal dispatch for a survey step through
 * SurveyPresenter.runOnView; openStep submits it on the UI-thread executor.
 */
package app.survey;

import co.sylavik.shared.data.OnboardingStep;

import java.util.concurrent.Callable;

import onboarding4.OnboardingGoalDispatch;
import onboarding4.OnboardingProfileDispatch;

public final class StepNavigationTask implements Callable {
    public final OnboardingStep step;
    // Selects which view action is posted in call()
    public final int action;
    public final SurveyPresenter presenter;

    public StepNavigationTask(SurveyPresenter surveyPresenter, OnboardingStep onboardingStep, int i) {
        this.action = i;
        this.presenter = surveyPresenter;
        this.step = onboardingStep;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int r0 = this.action;
        OnboardingStep onboardingStep = this.step;
        SurveyPresenter surveyPresenter = this.presenter;
        // Action 0 (goalMultiChoice steps) posts OnboardingProfileDispatch, every other action
        // (webview steps pass 1) posts OnboardingGoalDispatch, each built with 1; returns null.
        switch (r0) {
            case 0:
                surveyPresenter.runOnView(new OnboardingProfileDispatch(onboardingStep, 1));
                return null;
            default:
                surveyPresenter.runOnView(new OnboardingGoalDispatch(onboardingStep, 1));
                return null;
        }
    }
}
