/*
 * Serves a video survey step in two roles. As a view action it calls the prefetcher, then fetches
 * the step's URL in the background and continues on the UI thread. As a matcher it lets the
 * presenter's condition checker test a string against this step and the current survey.
 */
package app.survey;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepVideo;

import tasks.Task;

import app.home.TaskDispatcher;
import app.onboarding.challenge.OnboardingStepFinder;
import onboarding4.OnboardingContinuation;

import mvp.BasePresenter;
import mvp.View2;

public final class VideoStepHandler implements OnboardingStepFinder.ActionMatcher, BasePresenter.ViewAction {
    public final OnboardingStep step;
    public final SurveyPresenter presenter;

    public VideoStepHandler(SurveyPresenter surveyPresenter, OnboardingStep onboardingStep) {
        this.presenter = surveyPresenter;
        this.step = onboardingStep;
    }

    @Override // mvp.BasePresenter.ViewAction
    public final void run(View2 view) {
        // The casts assume a SurveyView and an OnboardingStepVideo; any other type throws
        // ClassCastException.
        SurveyView surveyView = (SurveyView) view;
        SurveyPresenter surveyPresenter = this.presenter;
        OnboardingStepVideo onboardingStepVideo = (OnboardingStepVideo) this.step;
        surveyPresenter.prefetcher.onSaveClicked();
        String urlToFetch = onboardingStepVideo.getUrlToFetch(false);
        // The continuation receives the presenter and the video step and runs on the UI-thread
        // executor once the background fetch ends.
        Task.callInBackground(new TaskDispatcher(14, surveyPresenter, urlToFetch)).continueWith(new OnboardingContinuation(6, surveyPresenter, onboardingStepVideo), Task.UI_THREAD_EXECUTOR);
    }

    @Override // app.onboarding.challenge.OnboardingStepFinder.ActionMatcher
    public final boolean matches(String str) {
        SurveyPresenter surveyPresenter = this.presenter;
        // Reads presenter.survey at call time, so after the view detaches the checker receives a
        // null survey.
        return surveyPresenter.conditionChecker.evaluateCondition(this.step, surveyPresenter.survey, str);
    }
}
