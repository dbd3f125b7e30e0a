/*
 * Serves the presenter in two roles. As a view action it marks the login screen as shown or
 * skipped and shows the stored email as the title. As a consumer it records whether applying
 * onboarding has been cancelled.
 */
package onboarding4;

import co.sylavik.shared.util.InstanceConsumers;

import mvp.BasePresenter;
import mvp.View2;

public final class OnboardingEmailDispatch implements InstanceConsumers.Consumer, BasePresenter.ViewAction {
    public final OnboardingPresenter2 presenter;

    public OnboardingEmailDispatch(OnboardingPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(View2 view) {
        OnboardingView onboardingView = (OnboardingView) view;
        OnboardingPresenter2 onboardingPresenter2 = this.presenter;
        onboardingPresenter2.isLoginScreenShownOrSkipped = true;
        // The title is the email string stored under the Onboarding preferences, or null when none
        // is stored.
        onboardingView.showTitle(onboardingPresenter2.userSettings.preferences.getString("Onboarding", "email", null));
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        OnboardingPresenter2 onboardingPresenter2 = this.presenter;
        onboardingPresenter2.getClass();
        // A null Boolean is stored as given, because no unboxing happens here.
        onboardingPresenter2.isApplyOnboardingTaskHasBeenCancelledAtLeastOnce = bool;
    }
}
