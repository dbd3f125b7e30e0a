package app.onboarding2;

import androidx.fragment.app.Fragment;

import co.sylavik.shared.data.OnboardingStepGoalChoice;

/**
 * Activity callbacks the onboarding fragments use to move through the flow.
 */
public interface OnboardingFlowHost {
    void onBack();
    void onContinue();
    /** Moves the flow on to its next step. */
    void continueOnboarding();
    void onGoalChosen(OnboardingStepGoalChoice.Choice choice, String str);
    void onResult(String str, String str2);
    void showFragment(Fragment fragment);
}
