package state;

import mvp.BasePresenter;
import mvp.View2;

import onboarding.circle.CircleOnboardingView;

/**
 * Sets the circle onboarding view's state: kind 1 starts the loading state (the view's
 * hideProgress), kind 2 moves on to the next screen.
 */
public final class ViewStateCommand implements BasePresenter.ViewAction {
    public final int kind;

    public ViewStateCommand(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        CircleOnboardingView circleOnboardingView = (CircleOnboardingView) view;
        switch (kind) {
            case 1:
                circleOnboardingView.hideProgress();
                return;
            case 2:
                circleOnboardingView.navigateToNext();
                return;
            default:
                throw new IllegalStateException("No view state of kind " + kind);
        }
    }
}
