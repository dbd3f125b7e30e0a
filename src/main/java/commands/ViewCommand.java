package commands;

import mvp.BasePresenter;
import mvp.View2;

import onboarding.circle.CircleOnboardingView;

/**
 * A command run on a presenter's view, picked by kind. For circle onboarding, kind 2 sends the
 * user to sign in (the view's close) and kind 3 ends the loading state (showCompletion).
 */
public final class ViewCommand implements BasePresenter.ViewAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewCommand(int kind) {
        this(kind, null, null);
    }

    public ViewCommand(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(View2 view) {
        switch (kind) {
            case 2:
                ((CircleOnboardingView) view).close();
                return;
            case 3:
                ((CircleOnboardingView) view).showCompletion();
                return;
            default:
                throw new IllegalStateException("No view command of kind " + kind);
        }
    }
}
