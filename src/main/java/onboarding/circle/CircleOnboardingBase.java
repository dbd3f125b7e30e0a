/*
 * Abstract presenter contract for circle onboarding: start, add or remove a selected circle by id,
 * and two join checks.
 */
package onboarding.circle;

import mvp.BasePresenter;

public abstract class CircleOnboardingBase extends BasePresenter<CircleOnboardingView> {
    public abstract void addCircle(String circleUid);

    public abstract void removeCircle(String circleUid);

    public abstract void start();

    public abstract void checkCircles();

    public abstract void checkCanJoin();
}
