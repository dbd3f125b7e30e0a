/*
 * Lets an onboarding step receive its step callback and report whether it is enabled.
 */
package app.onboarding2;

public interface StepListener {
    void setCallback(OnBoardingStepCallback contractAnimator);

    boolean isEnabled();
}
