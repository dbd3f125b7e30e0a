package navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.onboarding2.OnboardingFlowHost;

/**
 * How an onboarding step fragment reports that it is done: its host activity, when it is an
 * onboarding flow, moves on to the next step. A fragment hosted elsewhere reports nothing.
 */
public final class ResultsKt {

    private ResultsKt() {
    }

    public static void dismissStep(Activity activity, Fragment fragment) {
        continueFlow(activity);
    }

    public static void completeStep(Activity activity, Fragment fragment) {
        continueFlow(activity);
    }

    public static void skipOnboardingStep(Activity activity, Fragment fragment) {
        continueFlow(activity);
    }

    /** A step whose link could not be handled is left, so the flow does not stall on it. */
    public static void handleDeepLinkFailure(Activity activity, Fragment fragment) {
        continueFlow(activity);
    }

    private static void continueFlow(Activity activity) {
        if (activity instanceof OnboardingFlowHost) {
            ((OnboardingFlowHost) activity).continueOnboarding();
        }
    }
}
