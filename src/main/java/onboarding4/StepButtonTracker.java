/*
 * Reports onboarding step button clicks to analytics. bindStep must be called before any click
 * handler, since each handler reads this.step and throws on a null step. Positive and negative
 * clicks go to saveOnboardingQuestion and are logged as an "Onboarding Step Button Clicked" event;
 * the top-left close is only logged.
 */
package onboarding4;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.storage2.UserStorage;
import co.sylavik.shared.data.OnboardingStep;

public final class StepButtonTracker extends OnboardingStepActionsPresenter {

    public final UserStorage analytics;
    public final AnalyticsTracker eventTracker;
    public OnboardingStep step;

    public StepButtonTracker(UserStorage analytics, AnalyticsTracker eventTracker) {
        this.analytics = analytics;
        this.eventTracker = eventTracker;
    }

    @Override
    public final void onTopLeftCloseClicked() {
        // Steps without an ID are not tracked at all.
        if (this.step.getStepId() == null) {
            return;
        }
        // Example: closing step "welcome" logs Id "welcome" with Value "Top left close".
        Analytics.EventProperties eventProperties = new Analytics.EventProperties(
                "Id", this.step.getStepId(),
                "Value", "Top left close");
        eventTracker.trackEventLogged("Onboarding Step Button Clicked", eventProperties);
    }

    @Override
    public final void bindStep(OnboardingStep step) {
        this.step = step;
    }

    @Override
    public final void onNegativeClicked() {
        if (this.step.getStepId() == null) {
            return;
        }
        // The answer is stored before the event is sent, with "Negative" as the value and the step
        // ID as the key.
        analytics.saveOnboardingQuestion("Negative", this.step.getStepId());
        Analytics.EventProperties eventProperties = new Analytics.EventProperties(
                "Id", this.step.getStepId(),
                "Value", "Negative");
        eventTracker.trackEventLogged("Onboarding Step Button Clicked", eventProperties);
    }

    @Override
    public final void onPositiveClicked() {
        if (this.step.getStepId() == null) {
            return;
        }
        analytics.saveOnboardingQuestion("Positive", this.step.getStepId());
        Analytics.EventProperties eventProperties = new Analytics.EventProperties(
                "Id", this.step.getStepId(),
                "Value", "Positive");
        eventTracker.trackEventLogged("Onboarding Step Button Clicked", eventProperties);
    }
}
