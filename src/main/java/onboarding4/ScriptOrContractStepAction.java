/*
 * Serves both as a condition matcher for one onboarding step and as a view action. matches asks
 * the presenter's web view step processor whether the step's condition holds for a given string.
 * run shows a sign-contract step for kind 1 and handles a script step for any other kind. The step
 * is cast according to kind, so each kind must be paired with the matching step subtype.
 */
package onboarding4;

import analytics.Analytics;
import app.home.OnboardingTaskCallable;
import app.onboarding.challenge.OnboardingStepFinder;
import app.today.TodayPresenterAction;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepScript;
import co.sylavik.shared.data.OnboardingStepSignContract;
import mvp.BasePresenter;
import tasks.Task;

public final class ScriptOrContractStepAction implements OnboardingStepFinder.ActionMatcher, BasePresenter.ViewAction<OnboardingView> {

    public final int kind;
    public final OnboardingPresenter2 presenter;
    public final OnboardingStep step;

    public ScriptOrContractStepAction(OnboardingPresenter2 presenter, OnboardingStep onboardingStep, int i) {
        this.kind = i;
        this.presenter = presenter;
        this.step = onboardingStep;
    }

    @Override
    public final boolean matches(String str) {
        // Passes the presenter's current onboarding along with the step and string.
        return this.presenter.webViewStepProcessor.evaluateCondition(this.step, this.presenter.onboarding, str);
    }

    @Override
    public final void run(OnboardingView onboardingView) {
        OnboardingPresenter2 presenter = this.presenter;
        switch (this.kind) {
            case 1:
                presenter.trackIdEvent("Contract Onboarding Viewed", this.step.getStepId());
                // The view event is tracked before the contract is shown.
                onboardingView.showSignContract((OnboardingStepSignContract) this.step);
                return;
            default:
                OnboardingStepScript onboardingStepScript = (OnboardingStepScript) this.step;
                String scriptKey = "script_" + onboardingStepScript.getScriptName();
                // The script runs only when the content loader has the key "script_" plus its
                // name, e.g. "script_intro" for a script named "intro".
                if (presenter.contentLoader.hasKey(scriptKey)) {
                    // The script is prepared in the background, and its outcome goes to
                    // TodayPresenterAction on the UI thread executor.
                    Task.callInBackground(new OnboardingTaskCallable(8, presenter, onboardingStepScript)).continueWith(new TodayPresenterAction(8, presenter, onboardingStepScript), Task.UI_THREAD_EXECUTOR);
                } else {
                    // Without the script key, the step is not shown; the start and a
                    // skipped-script event are tracked instead.
                    presenter.trackStart();
                    Analytics.EventProperties scriptEventProperties = OnboardingPresenter2.buildScriptProperties(onboardingStepScript);
                    presenter.analytics.track("Skipped Script Onboarding", scriptEventProperties);
                }
                return;
        }
    }
}
