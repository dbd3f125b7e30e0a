/*
 * Bundles several callbacks bound to one OnboardingPresenter2: an action matcher for the current
 * onboarding step, a view action, a Boolean consumer and a task continuation. Each callback reads
 * or writes the owner presenter's fields when it fires, not when it is built, so it sees the
 * presenter's latest onboarding, step and timer.
 */
package onboarding4;

import app.onboarding.challenge.OnboardingStepFinder;
import app.tabs4.MultiTaskHandler;

import co.sylavik.shared.data.Onboarding;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.util.InstanceConsumers;

import callbacks.Consumer2;
import events.NotificationEvent;

import mvp.BasePresenter;
import mvp.View2;

import tasks.Continuation;
import tasks.Task;

public final class OnboardingListener implements InstanceConsumers.Consumer, Consumer2, BasePresenter.ViewAction, OnboardingStepFinder.ActionMatcher, Continuation {
    public final int caseId;
    public final OnboardingPresenter2 owner;

    public OnboardingListener(OnboardingPresenter2 onboardingPresenter2, int caseId) {
        this.caseId = caseId;
        this.owner = onboardingPresenter2;
    }

    @Override
    public final boolean matches(String action) {
        OnboardingPresenter2 onboardingPresenter2 = this.owner;
        Onboarding onboarding = onboardingPresenter2.onboarding;
        OnboardingStep step = onboardingPresenter2.currentStep;
        // The result follows whatever step and onboarding the presenter holds at call time, so the
        // same action can match on one step and not on the next.
        return onboardingPresenter2.webViewStepProcessor.evaluateCondition(step, onboarding, action);
    }

    @Override
    public final void run(View2 view2) {
        // caseId 4 offers skip and cancels the download timer's event buffer; any other value only
        // pushes the timer's current progress to the view.
        switch (this.caseId) {
            case 4:
                OnboardingView onboardingView = (OnboardingView) view2;
                OnboardingPresenter2 onboardingPresenter2 = this.owner;
                onboardingPresenter2.getClass();
                onboardingView.showSkip();
                onboardingPresenter2.downloadTimer.getEventBuffer().cancel();
                return;
            default:
                OnboardingPresenter2 presenter = this.owner;
                ((OnboardingView) view2).showProgress(presenter.downloadTimer.getProgress());
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // A non-Boolean value throws ClassCastException here; a null passes the cast and is stored
        // as is.
        Boolean bool = (Boolean) obj;
        OnboardingPresenter2 onboardingPresenter2 = this.owner;
        onboardingPresenter2.getClass();
        onboardingPresenter2.isDownloadProgressIsShown = bool;
    }

    @Override
    public final Object then(Task task) {
        // The task must have produced a NotificationEvent or the cast throws; the continuation
        // returns null, so a chained task receives no value.
        NotificationEvent notificationEvent = (NotificationEvent) task.getResult();
        OnboardingPresenter2 onboardingPresenter2 = this.owner;
        onboardingPresenter2.getClass();
        onboardingPresenter2.withView(new MultiTaskHandler(2));
        return null;
    }
}
