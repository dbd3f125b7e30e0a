package errors;

import callbacks.Consumer2;
import co.sylavik.shared.Ln;
import onboarding.circle.CircleOnboardingPresenter;
import onboarding.circle.CircleOnboardingView;

/**
 * Error consumer of a presenter, picked by kind. Kind 17: saving the circle onboarding's selection
 * failed; the error is logged and the view ends loading with its error dialog (showProgress).
 */
public final class PresenterErrorHandler implements Consumer2 {
    public final Object target;
    public final int kind;

    public PresenterErrorHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        CircleOnboardingPresenter presenter = (CircleOnboardingPresenter) target;
        Ln.e("CircleOnboardingPresenter", (Throwable) obj, "Cannot join the selected circles");
        presenter.runOnView(view -> ((CircleOnboardingView) view).showProgress());
    }
}
