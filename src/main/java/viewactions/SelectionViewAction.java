package viewactions;

import mvp.BasePresenter;
import mvp.View2;

import onboarding.circle.CircleOnboardingObserver;
import onboarding.circle.CircleOnboardingPresenter;

/**
 * Refreshes the circle selection on the view after it changed (kind 10), as adding a circle does.
 */
public final class SelectionViewAction implements BasePresenter.ViewAction {
    public final CircleOnboardingPresenter presenter;
    public final int kind;

    public SelectionViewAction(CircleOnboardingPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run(View2 view) {
        new CircleOnboardingObserver(presenter, 1).run(view);
    }
}
