package app.capture;

import java.util.List;

import mvp.BasePresenter;
import mvp.View2;

import onboarding.circle.CircleOnboardingObserver;
import onboarding.circle.CircleOnboardingPresenter;
import onboarding.circle.CircleOnboardingView;

/**
 * A view action carrying the presenter and a value. Kind 24 shows the suggested circle sections
 * on the circle onboarding view and then refreshes the selection, Next and progress.
 */
public final class ShowCircleListAction implements BasePresenter.ViewAction {
    public final int kind;
    public final Object target;
    public final Object value;

    public ShowCircleListAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run(View2 view) {
        switch (kind) {
            case 24:
                ((CircleOnboardingView) view).showCircleList((List) value);
                new CircleOnboardingObserver((CircleOnboardingPresenter) target, 1).run(view);
                return;
            default:
                throw new IllegalStateException("No view action of kind " + kind);
        }
    }
}
