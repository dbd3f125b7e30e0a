/*
 * Consumes the Boolean from a join check and decides whether the presenter saves the selection.
 * Kind 0, used by checkCanJoin, sends ViewCommand(2) when true and saves when false. Any other
 * kind, used by checkCircles with 1, does nothing when true and saves when false. A null Boolean
 * throws on unboxing.
 */
package onboarding.circle;

import callbacks.Consumer2;

import commands.ViewCommand;

public final class JoinStateObserver implements Consumer2 {
    public final int kind;
    public final CircleOnboardingPresenter presenter;

    public JoinStateObserver(CircleOnboardingPresenter circleOnboardingPresenter, int i) {
        this.kind = i;
        this.presenter = circleOnboardingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        CircleOnboardingPresenter circleOnboardingPresenter = presenter;
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                circleOnboardingPresenter.getClass();
                if (bool) {
                    circleOnboardingPresenter.runOnView(new ViewCommand(2));
                    return;
                } else {
                    circleOnboardingPresenter.saveSelection();
                    return;
                }
            default:
                Boolean bool2 = (Boolean) obj;
                circleOnboardingPresenter.getClass();
                if (bool2) {
                    return;
                }
                circleOnboardingPresenter.saveSelection();
                return;
        }
    }
}
